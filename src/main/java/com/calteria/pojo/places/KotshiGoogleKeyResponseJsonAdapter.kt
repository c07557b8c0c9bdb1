/*
 * Reads and writes a GoogleKeyResponse JSON object with the keys data, error and code. For each
 * key, fromJson records both its value and whether the key appeared. It then starts from a
 * default-constructed GoogleKeyResponse and replaces only the properties whose keys were present.
 * The data object is parsed by the KeyData adapter obtained from Moshi. toJson emits data, error
 * and code in that order.
 */
package com.calteria.pojo.places

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGoogleKeyResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GoogleKeyResponse>("KotshiJsonAdapter(GoogleKeyResponse)") {
  private val dataAdapter: JsonAdapter<KeyData> = moshi.adapter(KeyData::class.java, emptySet(), "data")

  private val options: Options = Options.of("data", "error", "code")

  override fun fromJson(reader: JsonReader): GoogleKeyResponse? {
    if (reader.peek() == Token.NULL) return reader.nextNull()
    var dataValue: KeyData? = null
    var errorValue: String? = null
    var codeValue: String? = null
    // These flags tell an explicit JSON null apart from a missing key. "error": null sets the flag
    // and so stores null, while input with no error key keeps the default.
    var isSetDataValue: Boolean = false
    var isSetErrorValue: Boolean = false
    var isSetCodeValue: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          dataValue = dataAdapter.fromJson(reader)
          isSetDataValue = true
        }
        1 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            errorValue = reader.nextString()
          }
          isSetErrorValue = true
        }
        2 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            codeValue = reader.nextString()
          }
          isSetCodeValue = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties absent from the JSON keep the constructor defaults
    val result = GoogleKeyResponse()
    // For input {"code":"E1"} only isSetCodeValue is true, so data and error come from result and
    // code becomes "E1".
    return result.copy(data = if (isSetDataValue) dataValue else result.data, error = if (isSetErrorValue) errorValue else result.error, code = if (isSetCodeValue) codeValue else result.code)
  }

  override fun toJson(writer: JsonWriter, instance: GoogleKeyResponse?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, instance.data)
    writer.name("error")
    writer.value(instance.error)
    writer.name("code")
    writer.value(instance.code)
    writer.endObject()
  }
}
