/*
 * Moshi adapter that writes a PlaceDetailsRequest as an object with id, name and address_text
 * keys, and reads one back. Reading matches keys through a prebuilt options table and skips
 * unknown keys. It then reports all missing fields together in one JsonDataException before
 * building the request.
 */
package `in`.calteria.googleApi.http.request

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPlaceDetailsRequestJsonAdapter : NamedJsonAdapter<PlaceDetailsRequest>("KotshiJsonAdapter(PlaceDetailsRequest)") {
  /**
   * The index of each name here must match the when branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "address_text")

  override fun toJson(writer: JsonWriter, value: PlaceDetailsRequest?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("id")
      writer.value(value.id)
      writer.name("name")
      writer.value(value.name)
      writer.name("address_text")
      writer.value(value.addressText)
      writer.endObject()
    }
  }

  override fun fromJson(reader: JsonReader): PlaceDetailsRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A top-level JSON null yields a null request rather than an error.
      return reader.nextNull()
    }

    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var addressText: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is skipped, so a null id counts as missing and is reported below.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else name = reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else addressText = reader.nextString()
        -1 -> {
          // Index -1 means an unrecognised key; skipping both name and value keeps the reader
          // aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    // Errors accumulate, so input lacking both id and name names both fields in one message.
    var exception: StringBuilder? = null
    if (id == null) {
      exception = exception.appendNullableError("id")
    }
    if (name == null) {
      exception = exception.appendNullableError("name")
    }
    if (addressText == null) {
      // The Kotlin property name and the JSON key differ, so both are passed for the message.
      exception = exception.appendNullableError("addressText", "address_text")
    }
    reader.endObject()
    if (exception != null) {
      throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
    }

    // Each assertion holds because any null field already caused the throw above.
    return PlaceDetailsRequest(
      id = id!!,
      name = name!!,
      addressText = addressText!!
    )
  }
}
