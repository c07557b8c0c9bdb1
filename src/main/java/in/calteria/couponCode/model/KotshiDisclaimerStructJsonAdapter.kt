/*
 * Converts DisclaimerStruct to and from a JSON object with the keys "text" and "image_url".
 * fromJson accepts the keys in any order and skips unknown ones. It requires a non-null "text" and
 * lets "image_url" be absent or null. toJson always writes both keys in the same fixed order.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDisclaimerStructJsonAdapter : NamedJsonAdapter<DisclaimerStruct>("KotshiJsonAdapter(DisclaimerStruct)") {

  /**
   * selectName returns the index of the matched key in this list, so the when branches 0 and 1 in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "text", "image_url")

  override fun toJson(writer: JsonWriter, instance: DisclaimerStruct?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("text")
    writer.value(instance.text)
    writer.name("image_url")
    writer.value(instance.imageUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DisclaimerStruct? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // Consumes the JSON null token so the reader moves past it, and returns null instead of an
      // object.
      return reader.nextNull()
    }
    var _missingFields : StringBuilder? = null
    reader.beginObject()
    var _flag_text: Boolean = false
    var text: String? = null
    var imageUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null leaves _flag_text false, so "text": null is reported as missing in the
          // same way as an absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            _flag_text = true
            text = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            imageUrl = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value under an unknown key, including nested objects or
          // arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (!_flag_text) {
      _missingFields = _missingFields.appendNullableError("text")
    }
    if (_missingFields != null) {
      // Thrown only after the object has been fully consumed, so every missing name appears in a
      // single message together with the reader path.
      throw JsonDataException(_missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    return DisclaimerStruct(
      text = text!!,
      imageUrl = imageUrl)
  }
}
