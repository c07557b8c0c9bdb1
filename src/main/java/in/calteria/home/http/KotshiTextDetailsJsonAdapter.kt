/*
 * Maps TextDetails to and from a JSON object with three required strings: text, textColor and
 * bgColor. fromJson collects each into a nullable local, treating an explicit null the same as a
 * missing key. After the object closes it checks all three and throws one JsonDataException naming
 * every missing field. toJson writes the three keys in a fixed order.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiTextDetailsJsonAdapter: NamedJsonAdapter<TextDetails>("KotshiJsonAdapter(TextDetails)") {
  private val options = JsonReader.Options.of("text", "textColor", "bgColor")

  override fun fromJson(reader: JsonReader): TextDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var __text: String? = null
    var __textColor: String? = null
    var __bgColor: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextString also accepts a JSON number and returns its text, so "text": 5 is stored
            // as "5".
            __text = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __textColor = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __bgColor = reader.nextString()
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
    // Each check appends to the same builder instead of throwing at once, so an object carrying
    // only "text" reports both textColor and bgColor in a single exception.
    if (__text == null) {
      _errorBuilder = _errorBuilder.appendNullableError("text")
    }
    if (__textColor == null) {
      _errorBuilder = _errorBuilder.appendNullableError("textColor")
    }
    if (__bgColor == null) {
      _errorBuilder = _errorBuilder.appendNullableError("bgColor")
    }
    if (_errorBuilder != null) {
      throw JsonDataException("${_errorBuilder} (at path ${reader.path})")
    }
    // The three !! operators are reached only when no check added an error, so none of them can
    // fail.
    return TextDetails(
        text = __text!!,
        textColor = __textColor!!,
        bgColor = __bgColor!!
    )
  }

  override fun toJson(writer: JsonWriter, value: TextDetails?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("text")
    writer.value(value.text)
    writer.name("textColor")
    writer.value(value.textColor)
    writer.name("bgColor")
    writer.value(value.bgColor)
    writer.endObject()
  }
}
