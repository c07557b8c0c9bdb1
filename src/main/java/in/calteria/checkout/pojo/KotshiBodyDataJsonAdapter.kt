/*
 * Converts BodyData, a model from the core checkout package, to and from a JSON object with two
 * string keys, left and right. Both keys are required: a missing key or an explicit null leaves
 * the local holder null, and fromJson then throws one JsonDataException listing each absent key
 * and the reader path. Unknown keys are skipped, so extra fields in the payload do not break
 * parsing.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import `in`.core.checkout.model.BodyData
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBodyDataJsonAdapter() : NamedJsonAdapter<BodyData>("KotshiJsonAdapter(BodyData)") {
  override fun toJson(writer: JsonWriter, value_: BodyData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("left")
    writer.value(value_.left)
    writer.name("right")
    writer.value(value_.right)
    writer.endObject()
  }

  /**
   * selectName returns 0 for left and 1 for right, matching the when branches below; any other
   * name returns -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("left", "right")
  override fun fromJson(reader: JsonReader): BodyData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var left0: String? = null
    var right0: String? = null
    while(reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, because each branch
      // simply reassigns.
      when(reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else left0 = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else right0 = reader.nextString()
        }
        -1 -> { // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (left0 == null) {
      _errorBuilder = _errorBuilder.appendNullableError("left")
    }
    if (right0 == null) {
      // For input {"left":"A"}, only right is appended, so the exception names right followed by
      // the path.
      _errorBuilder = _errorBuilder.appendNullableError("right")
    }
    if (_errorBuilder != null) throw JsonDataException("${_errorBuilder.append(" (at path ").append(reader.path).append(')')}")
    return BodyData(left = left0!!, right = right0!!)
  }
}
