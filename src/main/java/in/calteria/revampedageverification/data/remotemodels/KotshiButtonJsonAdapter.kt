/*
 * Converts Button to and from JSON using its two string fields, color and text. fromJson reads
 * both, skips other keys, and throws if either is missing or null. toJson writes them back in the
 * same order.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiButtonJsonAdapter : NamedJsonAdapter<Button>("KotshiJsonAdapter(Button)") {
  /**
   * Index 0 is color and index 1 is text, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "text")

  override fun fromJson(reader: JsonReader): Button? {
    return if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Button>()
    } else {
      reader.beginObject()
      var error_message: StringBuilder? = null
      var color: String? = null
      var text: String? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // A null color is skipped rather than read, so it is reported below as missing.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              color = reader.nextString()
            }
          }
          1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              text = reader.nextString()
            }
          }
          -1 -> {
            // Unknown keys, such as a style field, are dropped along with their whole value.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Both checks run before the throw, so {"color": "red"} fails with a message that names text
      // and ends with the reader path.
      if (color == null) {
        error_message = error_message.appendNullableError("color")
      }
      if (text == null) {
        error_message = error_message.appendNullableError("text")
      }
      if (error_message != null) {
        error_message.append(" (at path ").append(reader.path).append(')')
        throw JsonDataException(error_message.toString())
      }
      // Both fields are known to be non-null at this point.
      Button(color = color as String, text = text as String)
    }
  }

  override fun toJson(writer: JsonWriter, button: Button?) {
    // A null Button is written as a JSON null instead of an empty object.
    if (button == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("color")
      writer.value(button.color)
      writer.name("text")
      writer.value(button.text)
      writer.endObject()
    }
  }
}
