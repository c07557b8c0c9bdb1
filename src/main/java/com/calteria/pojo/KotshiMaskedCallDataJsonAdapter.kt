/*
 * Converts MaskedCallData to and from JSON with Moshi, using a single required string key
 * "message". A JSON null object is read as a null result, unknown keys are skipped, and a missing
 * or null message raises JsonDataException.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiMaskedCallDataJsonAdapter : NamedJsonAdapter<MaskedCallData>("KotshiJsonAdapter(MaskedCallData)") {

  private val options: JsonReader.Options = JsonReader.Options.of("message")

  override fun fromJson(reader: JsonReader): MaskedCallData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<MaskedCallData>()
    }
    reader.beginObject()
    // Stays null if the key is absent or holds JSON null, and either case fails the check below.
    var message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            message = reader.nextString()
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
    var _missingProperties: StringBuilder? = null
    if (message == null) {
      _missingProperties = _missingProperties.appendNullableError("message")
    }
    // The path of the reader is appended so the failure shows where the object ended.
    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties!!
          .append(" (at path ")
          .append(reader.getPath())
          .append(')').toString())
    }
    // The assertion is covered by the check above.
    return MaskedCallData(message!!)
  }

  override fun toJson(writer: JsonWriter, value: MaskedCallData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("message")
    writer.value(value.message)
    writer.endObject()
  }
}
