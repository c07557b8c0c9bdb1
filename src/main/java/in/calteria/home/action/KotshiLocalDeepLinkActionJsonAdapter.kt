/*
 * Maps LocalDeepLinkAction to and from JSON, reading and writing one required string key, "type",
 * and ignoring every other key on input.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLocalDeepLinkActionJsonAdapter : NamedJsonAdapter<LocalDeepLinkAction>("KotshiJsonAdapter(LocalDeepLinkAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  override fun fromJson(reader: JsonReader): LocalDeepLinkAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<LocalDeepLinkAction>()
    }
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any key besides "type" takes the -1 branch. Both skipName and skipValue must run so the
      // reader moves past the whole member before the next hasNext.
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          type = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: kotlin.text.StringBuilder? = null
    if (type == null) {
      result = result.appendNullableError("type")
    }
    if (result != null) {
      throw com.squareup.moshi.JsonDataException("${result.toString()} (at path ${reader.path})")
    }
    // The !! cannot fail here, since a null type already caused the exception above. For example,
    // {"type":"link","extra":1} returns type "link".
    return LocalDeepLinkAction(
        type = type!!
    )
  }

  override fun toJson(writer: JsonWriter, value: LocalDeepLinkAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }
}
