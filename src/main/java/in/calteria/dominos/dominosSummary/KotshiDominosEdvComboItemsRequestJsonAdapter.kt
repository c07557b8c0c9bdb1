/*
 * Moshi adapter for a request with one required string, storeMetaString. Reading accepts a
 * top-level JSON null as a null result, collects the field from an object while skipping unknown
 * keys, and throws JsonDataException with the reader path when the field is absent or null.
 * Writing emits either a JSON null or a one-key object.
 */
package `in`.calteria.dominos.dominosSummary

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDominosEdvComboItemsRequestJsonAdapter : NamedJsonAdapter<DominosEdvComboItemsRequest>("KotshiJsonAdapter(DominosEdvComboItemsRequest)") {
  private val options: JsonReader.Options = JsonReader.Options.of("storeMetaString")

  override fun fromJson(reader: JsonReader): DominosEdvComboItemsRequest? {
    // A null token returns null instead of failing, so only an actual object is validated.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<DominosEdvComboItemsRequest>()
    reader.beginObject()
    var errors: StringBuilder? = null
    var field_storeMetaString: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the only name in options; a JSON null here is consumed but leaves the field
        // null, which the check below then reports as an error.
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            field_storeMetaString = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned for the next key, e.g.
          // {"x":1,"storeMetaString":"s"} still yields "s".
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (errors == null) {
      if (field_storeMetaString == null) {
        errors = errors.appendNullableError("storeMetaString")
      }
    }
    // For {} the field is null, so the error is thrown with the path appended, e.g. ending "(at
    // path $)".
    if (errors != null) throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    return DominosEdvComboItemsRequest(field_storeMetaString!!)
  }

  override fun toJson(writer: JsonWriter, request: DominosEdvComboItemsRequest?) {
    if (request == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("storeMetaString")
    writer.value(request.storeMetaString)
    writer.endObject()
  }
}
