/*
 * Maps FullScreenImageAction to a JSON object with two required strings, "type" and "image_url";
 * the Kotlin property imageUrl uses the snake-case key. Reading walks the object once and stores
 * each value in a local with a _set flag, skipping unknown keys. It then checks the flags and
 * throws one JsonDataException listing every absent property before building the action.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFullScreenImageActionJsonAdapter : NamedJsonAdapter<FullScreenImageAction>("KotshiJsonAdapter(FullScreenImageAction)") {

  /**
   * The position in this list is the index selectName returns: 0 is "type", 1 is "image_url",
   * matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "type",
    "image_url"
  )

  override fun toJson(writer: JsonWriter, value: FullScreenImageAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(value.type)
    writer.name("image_url")
    writer.value(value.imageUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FullScreenImageAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FullScreenImageAction>()

    reader.beginObject()
    var type: String? = null
    var imageUrl: String? = null
    var type_set = false
    var imageUrl_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          type = reader.nextString()
          type_set = true
        }
        1 -> {
          // A null image_url is skipped and leaves imageUrl_set false, so it is reported as
          // missing rather than stored.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          imageUrl = reader.nextString()
          imageUrl_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (!type_set) {
      missingProperty = missingProperty.appendNullableError("type")
    }
    if (!imageUrl_set) {
      // The JSON key is passed as well as the property name, since the two differ for this field.
      missingProperty = missingProperty.appendNullableError("imageUrl", "image_url")
    }
    if (missingProperty != null) throw JsonDataException(
        missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    return FullScreenImageAction(
        type = type!!,
        imageUrl = imageUrl!!
    )
  }
}
