/*
 * Converts a PayuVerifyResponse.Data to and from a JSON object with one string field,
 * error_message, using Moshi's streaming reader and writer. Reading matches each name against a
 * prebuilt options table and skips unknown names with their values. It then requires the field to
 * have been set, so an absent or null error_message fails with a JsonDataException that includes
 * the reader's path.
 */
package com.calteria.adapters

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class PayuVerifyResponseDataJsonAdapter() : NamedJsonAdapter<PayuVerifyResponse.Data>("KotshiJsonAdapter(PayuVerifyResponse.Data)") {
  val options: JsonReader.Options = JsonReader.Options.of("error_message")

  override fun fromJson(reader: JsonReader): PayuVerifyResponse.Data? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PayuVerifyResponse.Data>()
    
    var _errors: StringBuilder? = null
    reader.beginObject()
    var _error_message: String? = null
    while (reader.hasNext()) {
      // selectName returns 0 for error_message and -1 for any other name. If error_message appears
      // twice, the later value wins.
      val _token = reader.selectName(options)
      if (_token == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      
      when (_token) {
        0 -> { // `error_message`
          // An explicit JSON null leaves _error_message unset, so the check after endObject
          // reports it as missing instead of storing null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue;
          }
          
          _error_message = reader.nextString()
        }
      }
    }
    
    reader.endObject()
    if (_error_message == null) _errors = _errors.appendNullableError("error_message")
    // Errors are collected first and thrown only here, with the reader's path appended, for
    // example text ending in " (at path $)" for a top-level object.
    if (_errors != null) throw JsonDataException(_errors.append(" (at path ").append(reader.getPath()).append(')').toString())
    return PayuVerifyResponse.Data(
        error_message = _error_message!!)
  }

  override fun toJson(writer: JsonWriter, data: PayuVerifyResponse.Data?) {
    // A null Data is written as JSON null, which mirrors the null check at the start of fromJson.
    data ?: run { writer.nullValue(); return }
    writer.beginObject()
    writer.name("error_message")
    writer.value(data.error_message)
    writer.endObject()
  }
}
