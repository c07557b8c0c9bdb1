/*
 * Converts NoAction to and from a JSON object with a single "type" field. fromJson requires
 * nothing and never reports missing fields.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiNoActionJsonAdapter() : NamedJsonAdapter<NoAction>("KotshiJsonAdapter(NoAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  override fun toJson(writer: JsonWriter, action: NoAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(action.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): NoAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys and their values are skipped, so any JSON object yields a NoAction.
          reader.skipName()
          reader.skipValue()
        }
        0 -> if (reader.peek() != JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
      }
    }
    reader.endObject()
    // NoAction is built from its defaults, and type is copied in only when a string was read. So
    // {} and {"type":null} both keep the default type.
    return NoAction()
        .let { result ->
          result.copy(type = type ?: result.type)
        }
  }
}
