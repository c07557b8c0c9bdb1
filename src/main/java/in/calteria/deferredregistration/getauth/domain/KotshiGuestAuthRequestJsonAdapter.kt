/*
 * Converts GuestAuthRequest to and from JSON with Moshi. Reading walks the object once and matches
 * each key by its index in the options list. It then checks that the three required strings were
 * found, and throws one JsonDataException naming every missing field. Writing always emits all
 * five keys in a fixed order, including the two nullable ones.
 */
package `in`.calteria.deferredregistration.getauth.domain

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiGuestAuthRequestJsonAdapter() : NamedJsonAdapter<GuestAuthRequest>("KotshiJsonAdapter(GuestAuthRequest)") {

  /**
   * Each name's position here is the index that selectName returns, so this order must match the
   * when branches below.
   */
  private val options = JsonReader.Options.of("device_id", "phone_make",
      "phone_type", "apps_flyer_id", "device_token")

  override fun fromJson(reader: JsonReader): GuestAuthRequest? {
    // A JSON null in place of the object gives a null request, not an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<GuestAuthRequest>()
    }

    reader.beginObject()
    var device_id: String? = null
    var phone_make: String? = null
    var phone_type: String? = null
    var apps_flyer_id: String? = null
    var device_token: String? = null
    
    // A JSON null is skipped and leaves the field as it was.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else device_id = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else phone_make = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else phone_type = reader.nextString()
        3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else apps_flyer_id = reader.nextString()
        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else device_token = reader.nextString()
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Errors are collected rather than thrown at once. For example, if both device_id and
    // phone_type are missing, one exception names both.
    var errors: StringBuilder? = null
    if (device_id == null) {
      errors = errors.appendNullableError("device_id")
    }
    if (phone_make == null) {
      errors = errors.appendNullableError("phone_make")
    }
    if (phone_type == null) {
      errors = errors.appendNullableError("phone_type")
    }
    if (errors != null) {
      throw JsonDataException("$errors (at path ${reader.path})")
    }
    // The non-null assertions are reached only after the checks above have passed.
    return GuestAuthRequest(
        device_id!!,
        phone_make!!,
        phone_type!!,
        apps_flyer_id,
        device_token)
  }

  override fun toJson(writer: JsonWriter, value: GuestAuthRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("device_id")
    writer.value(value.device_id)
    
    writer.name("phone_make")
    writer.value(value.phone_make)
    
    writer.name("phone_type")
    writer.value(value.phone_type)
    
    writer.name("apps_flyer_id")
    // A null value goes through the writer, whose serializeNulls setting decides whether the key
    // is written.
    writer.value(value.apps_flyer_id)
    
    writer.name("device_token")
    writer.value(value.device_token)
    
    writer.endObject()
  }
}
