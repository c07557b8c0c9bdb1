/*
 * Converts NearByAddress to and from JSON with Moshi, and the single integer id key is mandatory.
 * Reading scans the object, skips unknown keys, and throws JsonDataException if no usable id was
 * found. Writing emits the id alone.
 */
package com.calteria.pojo.checkout

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiNearByAddressJsonAdapter : NamedJsonAdapter<NearByAddress>("KotshiJsonAdapter(NearByAddress)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id"
  )

  override fun fromJson(reader: JsonReader): NearByAddress? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<NearByAddress>()
    var id_set = false
    var id_value: Int = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped without setting id_set, so {"id":null} fails the same way as a
          // missing key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id_value = reader.nextInt()
            id_set = true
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
    var error: StringBuilder? = null
    if (!id_set) {
      error = error.appendNullableError("id", "id")
    }
    // The message ends with the reader's path, so the failing object can be located in the input.
    if (error != null) throw JsonDataException("$error (at path ${reader.path})")
    var result = NearByAddress(
        id = id_value
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: NearByAddress?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.endObject()
  }
}
