/*
 * Converts PartnerConversationAction to and from a JSON object with the keys "type" and "task_id",
 * where "task_id" is stored in the taskId property. Both are required strings. fromJson ignores
 * unrecognised keys, and if either value is absent or null it throws a JsonDataException that
 * names each missing field and appends the reader path. toJson writes the two keys in the same
 * order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPartnerConversationActionJsonAdapter : NamedJsonAdapter<PartnerConversationAction>("KotshiJsonAdapter(PartnerConversationAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "type",
    "task_id")

  override fun fromJson(reader: JsonReader): PartnerConversationAction? {
    // Consumes a top-level JSON null and returns null, instead of treating it as a missing object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PartnerConversationAction>()
    var type: String? = null
    var taskId: String? = null
    reader.beginObject()
    var jsonDataException: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() != JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
        1 -> if (reader.peek() != JsonReader.Token.NULL) taskId = reader.nextString() else reader.skipValue()
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if(type == null) jsonDataException = jsonDataException.appendNullableError("type")
    // The JSON key is passed alongside the property name because the two differ; for {"type":"x"},
    // only this check adds to the error.
    if(taskId == null) jsonDataException = jsonDataException.appendNullableError("taskId", "task_id")
    if(jsonDataException != null) {
      throw JsonDataException("${jsonDataException.toString()} (at path ${reader.path})")
    } else {
      return PartnerConversationAction(type!!, taskId!!)
    }
  }

  override fun toJson(writer: JsonWriter, partnerConversationAction: PartnerConversationAction?) {
    if(partnerConversationAction == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("type")
    writer.value(partnerConversationAction.type)
    writer.name("task_id")
    writer.value(partnerConversationAction.taskId)
    writer.endObject()
  }
}
