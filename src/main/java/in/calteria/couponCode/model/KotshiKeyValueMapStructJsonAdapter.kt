/*
 * Converts KeyValueMapStruct to and from a JSON object with the string keys "key" and "value", and
 * both are required. fromJson marks each key with a flag when a non-null string is read. After the
 * object closes, it reports all missing keys at once in a JsonDataException that includes the
 * reader path. Unknown keys are skipped.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiKeyValueMapStructJsonAdapter : NamedJsonAdapter<KeyValueMapStruct>("KotshiJsonAdapter(KeyValueMapStruct)") {

  /**
   * The indices 0 and 1 in fromJson follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "key", "value")

  override fun toJson(writer: JsonWriter, instance: KeyValueMapStruct?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("key")
    writer.value(instance.key)
    writer.name("value")
    writer.value(instance.value)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): KeyValueMapStruct? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingFields : StringBuilder? = null
    reader.beginObject()
    var _flag_key: Boolean = false
    var key: String? = null
    var _flag_value: Boolean = false
    var value: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped without setting _flag_key, so "key": null is treated as
          // missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            _flag_key = true
            key = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            _flag_value = true
            // Moshi's nextString also accepts a JSON number and returns its text, so
            // {"key":"a","value":5} yields value "5".
            value = reader.nextString()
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
    if (!_flag_key) {
      _missingFields = _missingFields.appendNullableError("key")
    }
    // Example: {"key":"a"} leaves _flag_value false, so "value" is appended and the exception
    // below is thrown.
    if (!_flag_value) {
      _missingFields = _missingFields.appendNullableError("value")
    }
    if (_missingFields != null) {
      throw JsonDataException(_missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // Both assertions hold, because a false flag would already have thrown above.
    return KeyValueMapStruct(
      key = key!!,
      value = value!!)
  }
}
