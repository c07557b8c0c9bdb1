/*
 * Parses and writes MaxLimit, whose value and text are required while text_color is optional. Keys
 * are read into locals. After the object closes, every missing required field is collected into
 * one JsonDataException that cites the reader path, so a partial object never reaches the MaxLimit
 * constructor.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiMaxLimitJsonAdapter : NamedJsonAdapter<MaxLimit>("KotshiJsonAdapter(MaxLimit)") {

  private val options: JsonReader.Options = JsonReader.Options.of("value", "text", "text_color")

  override fun fromJson(reader: JsonReader): MaxLimit? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var _result: MaxLimit? = null
    reader.beginObject()
    // value_ becomes true only when a non-null number was read, so a missing key and an explicit
    // null are both treated as missing.
    var value_ = false
    var value: Int? = null
    var text: String? = null
    var textColor: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
          // value

          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws on a number that is not an integer in Int range, such as 1.5, rather
            // than truncating it.
            value = reader.nextInt()
            value_ = true
          }
        }

        1 -> {
          // text

          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            text = reader.nextString()
          }
        }

        2 -> {
          // textColor

          if (reader.peek() === JsonReader.Token.NULL) {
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
    run {
      // The builder stays null until the first missing field is found. For input
      // {"text_color":"#fff"} both value and text are appended, so a single exception names both
      // fields.
      var _lib_result_missing: StringBuilder? = null
      if (!value_) {
        _lib_result_missing = _lib_result_missing.appendNullableError("value")
      }
      if (text == null) {
        _lib_result_missing = _lib_result_missing.appendNullableError("text")
      }
      if (_lib_result_missing != null) {
        throw JsonDataException(_lib_result_missing.append(" (at path ").append(reader.path).append(')').toString())
      }
    }
    _result = MaxLimit(
        value = value!!,
        text = text!!,
        textColor = textColor
    )
    return _result
  }

  override fun toJson(writer: JsonWriter, value: MaxLimit?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("value")
    writer.value(value.value)
    writer.name("text")
    writer.value(value.text)
    writer.name("text_color")
    writer.value(value.textColor)
    writer.endObject()
  }
}
