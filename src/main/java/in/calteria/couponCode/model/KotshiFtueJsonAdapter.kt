/*
 * Converts Ftue to and from a JSON object holding a "type" string and an "eligibility" boolean,
 * and both are required. fromJson records each key it reads in a flag. After the object closes, it
 * checks the flags and reports all missing keys in one JsonDataException. Unknown keys are
 * skipped.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFtueJsonAdapter : NamedJsonAdapter<Ftue>("KotshiJsonAdapter(Ftue)") {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "type", "eligibility")

  override fun toJson(writer: JsonWriter, instance: Ftue?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(instance.type)
    writer.name("eligibility")
    writer.value(instance.eligibility)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Ftue? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingFields : StringBuilder? = null
    reader.beginObject()
    var _flag_type: Boolean = false
    var type: String? = null
    var _flag_eligibility: Boolean = false
    // This false is only a placeholder. _flag_eligibility decides whether the value was read, so
    // an absent key fails instead of silently becoming false.
    var eligibility: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            _flag_type = true
            type = reader.nextString()
          }
        }
        1 -> {
          // A JSON null is skipped without setting the flag, so "eligibility": null fails as
          // missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            // Skip null value
            reader.skipValue()
          } else {
            _flag_eligibility = true
            // nextBoolean throws a JsonDataException when the token is not a JSON boolean, for
            // example the string "true".
            eligibility = reader.nextBoolean()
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
    if (!_flag_type) {
      _missingFields = _missingFields.appendNullableError("type")
    }
    // Example: {"type":"a"} leaves _flag_eligibility false, so the builder gets "eligibility" and
    // the throw below fires.
    if (!_flag_eligibility) {
      _missingFields = _missingFields.appendNullableError("eligibility")
    }
    if (_missingFields != null) {
      throw JsonDataException(_missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // The non-null assertion cannot fail here, because reaching this line means _flag_type was set
    // together with type.
    return Ftue(
      type = type!!,
      eligibility = eligibility)
  }
}
