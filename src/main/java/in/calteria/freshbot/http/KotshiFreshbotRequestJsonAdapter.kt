/*
 * Reads and writes a request object as a JSON object with the keys task_id and support_flow,
 * mapped to taskId and supportFlow. fromJson collects both strings in one pass over the object,
 * then checks that support_flow was found before building the object, while taskId may stay null.
 * toJson emits both keys in a fixed order.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JsonAdapter for [FreshbotRequest].  */
class KotshiFreshbotRequestJsonAdapter
  : NamedJsonAdapter<FreshbotRequest>("KotshiJsonAdapter(FreshbotRequest)"
) {
  // Index order here matches the branches in fromJson: 0 is task_id, 1 is support_flow.
  private val options: JsonReader.Options = JsonReader.Options.of(
	"task_id",
	"support_flow"
  )

  override fun fromJson(reader: JsonReader): FreshbotRequest? {
    // A JSON null in place of the whole object yields a null result instead of an error.
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<FreshbotRequest>()
    }
    reader.beginObject()
    var _missingProperties: StringBuilder? = null
    var taskId: String? = null
    var supportFlow: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0-> {
          // An explicit null is consumed and ignored, so taskId keeps its earlier value; with a
          // repeated key, {"task_id":"a","task_id":null} still gives "a".
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskId = reader.nextString()
          }
        }
        1-> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          supportFlow = reader.nextString()
        }
        -1-> {
          //unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    // A missing or null support_flow fails here, only after the whole object has been consumed.
    if (supportFlow == null) {
      _missingProperties = _missingProperties.appendNullableError("supportFlow", "support_flow")
    }

    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    }

    return FreshbotRequest(
		taskId = taskId,
		supportFlow = supportFlow!!
    )
  }

  override fun toJson(writer: JsonWriter, value: FreshbotRequest?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("task_id")
      writer.value(value.taskId)
      writer.name("support_flow")
      writer.value(value.supportFlow)
      writer.endObject()
    }
  }
}
