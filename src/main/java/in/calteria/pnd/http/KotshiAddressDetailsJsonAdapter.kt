/*
 * Converts AddressDetails to and from a JSON object with the single key address_id. Reading skips
 * unknown keys and treats a JSON null id as absent. Once the object closes, a missing id becomes a
 * JsonDataException that includes the reader path. Writing emits the one key, or JSON null for a
 * null object.
 */
package `in`.calteria.pnd.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiAddressDetailsJsonAdapter : NamedJsonAdapter<AddressDetails>("KotshiJsonAdapter(AddressDetails)") {
  private val options: JsonReader.Options = JsonReader.Options.of("address_id")

  override fun fromJson(reader: JsonReader): AddressDetails? {
    // A top-level JSON null is consumed and returned as null, not as an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AddressDetails>()
    var errorBuilder: StringBuilder? = null
    reader.beginObject()

    var addressId: String? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            addressId =
              reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The check runs only after endObject, so the reported path points past the whole object.
    errorBuilder = if (addressId == null)
      errorBuilder.appendNullableError("addressId", "address_id") else errorBuilder

    if (errorBuilder != null) throw JsonDataException(errorBuilder.append(" (at path ").append(
      reader.path).append(')').toString())
    // Reaching this line means addressId was read, so the !! cannot throw.
    return AddressDetails(addressId = addressId!!)
  }

  override fun toJson(writer: JsonWriter, details: AddressDetails?) {
    if (details == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("address_id")
    writer.value(details.addressId)
    writer.endObject()
  }
}
