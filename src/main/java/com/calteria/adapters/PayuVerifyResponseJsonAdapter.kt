/*
 * Converts a PayuVerifyResponse to and from a JSON object whose one mapped field, data, is handled
 * by a Data adapter taken from the Moshi instance at construction. Reading skips unknown names and
 * fails with a JsonDataException when data is absent or when the delegate yields null. Writing
 * emits the data key and passes the value to the same delegate.
 */
package com.calteria.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class PayuVerifyResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PayuVerifyResponse>("KotshiJsonAdapter(PayuVerifyResponse)") {
  /**
   * The delegate is resolved once per adapter instance, so every read and write reuses it rather
   * than looking it up again.
   */
  val dataAdapter: JsonAdapter<PayuVerifyResponse.Data?> = moshi.adapter(PayuVerifyResponse.Data::class.java, setOf(), "data")

  val options: JsonReader.Options = JsonReader.Options.of("data")

  override fun fromJson(reader: JsonReader): PayuVerifyResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PayuVerifyResponse>()
    
    var _errors: StringBuilder? = null
    reader.beginObject()
    var _data: PayuVerifyResponse.Data? = null
    while (reader.hasNext()) {
      val _token = reader.selectName(options)
      if (_token == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      
      when (_token) {
        // The delegate's result is stored as returned, and a repeated data key overwrites the
        // earlier value. A null result is caught by the check after endObject.
        0 -> _data = dataAdapter.fromJson(reader)
      }
    }
    
    reader.endObject()
    if (_data == null) _errors = _errors.appendNullableError("data")
    // All missing-field messages gathered above are thrown together, with the reader's current
    // path appended.
    if (_errors != null) throw JsonDataException(_errors.append(" (at path ").append(reader.getPath()).append(')').toString())
    return PayuVerifyResponse(
        data = _data!!)
  }

  override fun toJson(writer: JsonWriter, response: PayuVerifyResponse?) {
    response ?: run { writer.nullValue(); return }
    writer.beginObject()
    writer.name("data")
    // Writing is delegated so that the nested object uses the same Data adapter that reading uses.
    dataAdapter.toJson(writer, response.data)
    writer.endObject()
  }
}
