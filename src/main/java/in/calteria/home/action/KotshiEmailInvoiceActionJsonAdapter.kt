/*
 * Converts EmailInvoiceAction to and from a JSON object with the keys type, task_id and funnel_id.
 * fromJson stores each known key in a nullable local and skips unknown keys. It then throws one
 * JsonDataException if type or task_id is missing. toJson writes all three keys in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiEmailInvoiceActionJsonAdapter : NamedJsonAdapter<EmailInvoiceAction>("KotshiJsonAdapter(EmailInvoiceAction)") {
  /**
   * selectName returns 0, 1 or 2 by position in this list, so the when branches below depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "task_id", "funnel_id")

  override fun fromJson(reader: JsonReader): EmailInvoiceAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<EmailInvoiceAction>()
    var type: String? = null
    var taskId: String? = null
    var funnelId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is skipped, so it counts the same as an absent key.
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
          type = reader.nextString()
        } else {
          reader.skipValue()
        }

        1 -> if (reader.peek() != JsonReader.Token.NULL) {
          taskId = reader.nextString()
        } else {
          reader.skipValue()
        }

        2 -> if (reader.peek() != JsonReader.Token.NULL) {
          funnelId = reader.nextString()
        } else {
          reader.skipValue()
        }

        -1 -> {
          // selectName returns -1 for an unknown key, so both the name and its value are consumed.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()

    // Each missing required field is added to the same message, so an object lacking both reports
    // both in one exception with the reader path.
    var message: StringBuilder? = null
    if (type == null) {
      message = message.appendNullableError("type", "type")
    }
    if (taskId == null) {
      message = message.appendNullableError("taskId", "task_id")
    }
    if (message != null) {
      throw JsonDataException(message.append(" (at path ").append(reader.getPath()).append(')').toString())
    }

    // Neither cast can fail here, because a null type or taskId has already thrown above.
    return EmailInvoiceAction(
        type = type as String,
        taskId = taskId as String,
        funnelId = funnelId
    )
  }

  override fun toJson(writer: JsonWriter, action: EmailInvoiceAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("type")
    writer.value(action.type)
    writer.name("task_id")
    writer.value(action.taskId)
    writer.name("funnel_id")
    // A null funnelId is passed to the writer as a null value.
    writer.value(action.funnelId)
    writer.endObject()
  }
}
