/*
 * Converts a Subtitle to and from a JSON object with the keys "text" and "text_color". text is
 * required, and text_color is optional and becomes null when missing. Keys outside these two are
 * skipped.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiSubtitleJsonAdapter : NamedJsonAdapter<Subtitle>("KotshiJsonAdapter(Subtitle)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
    "text",
    "text_color"
  )

  override fun fromJson(reader: JsonReader): Subtitle? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Subtitle>()
    }

    reader.beginObject()
    var text: String? = null
    // textColor stays null unless a non-null "text_color" value is read.
    var textColor: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            text = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            textColor = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // This check runs after the whole object is consumed. A missing or null "text" throws, and the
    // error is called with only the property name here, where the JSON key is the same.
    if (text == null) {
      errorBuilder = errorBuilder.appendNullableError("text")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // text is non-null here because the null case threw. textColor may still be null.
    val _result = Subtitle(
        text!!,
        textColor
        )
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: Subtitle?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("text")
    writer.value(value_.text)
    // The JSON key "text_color" is in snake case, unlike the property name textColor, so it must
    // stay aligned with the options list.
    writer.name("text_color")
    writer.value(value_.textColor)
    writer.endObject()
  }
}
