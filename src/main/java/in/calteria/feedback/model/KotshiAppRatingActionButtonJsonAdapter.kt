/*
 * Reads and writes AppRatingActionButton as a JSON object whose single key title maps to the
 * buttonText property; no Moshi instance is needed since the only value is a string.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAppRatingActionButtonJsonAdapter :
    NamedJsonAdapter<AppRatingActionButton>("KotshiJsonAdapter(AppRatingActionButton)") {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  override fun fromJson(reader: JsonReader): AppRatingActionButton? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

    var _errors: StringBuilder? = null

    var _buttonText: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
          _buttonText = reader.nextString()
        } else {
          // A null title is skipped, leaving buttonText null, so it is reported as missing below.
          reader.skipValue()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (_buttonText == null) {
      // Both the property name and the JSON key are passed, and the thrown JsonDataException ends
      // with the reader path, so an absent or null title stops parsing.
      _errors = _errors.appendNullableError("buttonText", "title")
    }

    if (_errors != null) {
      throw JsonDataException(_errors.append(" (at path ").append(reader.path).append(')').toString())
    }

    val _result = AppRatingActionButton(_buttonText!!)
    return _result
  }

  override fun toJson(writer: JsonWriter, value: AppRatingActionButton?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.buttonText)
    writer.endObject()
  }
}
