/*
 * Converts MaskedCallResponse to and from JSON with Moshi, using the keys "code", "data" and
 * "error". The code and error strings are read directly, while the data object is delegated to
 * whatever adapter Moshi supplies for MaskedCallData. All three values are required, so a response
 * without a non-null error fails to parse even when data is present. Each missing name is
 * collected into one JsonDataException.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiMaskedCallResponseJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<MaskedCallResponse>("KotshiJsonAdapter(MaskedCallResponse)") {

  /**
   * The data adapter is resolved once through Moshi and reused for every call.
   */
  private val dataAdapter: JsonAdapter<MaskedCallData?> = moshi.adapter(MaskedCallData::class.java,
      emptySet(), "data")

  /**
   * The order here gives the branch numbers in fromJson: 0 code, 1 data, 2 error.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "error")

  override fun fromJson(reader: JsonReader): MaskedCallResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<MaskedCallResponse>()
    }
    reader.beginObject()
    var code: String? = null
    var data: MaskedCallData? = null
    var error: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            code = reader.nextString()
          }
        }
        1 -> data = dataAdapter.fromJson(reader)
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            error = reader.nextString()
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
    if (code == null) {
      _missingProperties = _missingProperties.appendNullableError(
          "code")
    }
    // A JSON null under "data" comes back from the delegate adapter as null and is reported here
    // as missing.
    if (data == null) {
      _missingProperties = _missingProperties.appendNullableError(
          "data")
    }
    if (error == null) {
      _missingProperties = _missingProperties.appendNullableError(
          "error")
    }
    // For example, an object that holds only "code" produces one exception naming both data and
    // error, followed by the reader's path.
    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties!!.append(""
              + " (at path ")
          .append(reader.getPath()).append(')').toString())
    }
    // Every assertion is covered by the checks above.
    return MaskedCallResponse(code!!, data!!, error!!)
  }

  override fun toJson(writer: JsonWriter, value: MaskedCallResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("code")
    writer.value(value.code)
    writer.name("data")
    // The nested object is written by the same delegate adapter that reads it.
    dataAdapter.toJson(writer, value.data)
    writer.name("error")
    writer.value(value.error)
    writer.endObject()
  }
}
