/*
 * Reads and writes a GoogleKeyRequest JSON object with the optional keys apiKey and errorResponse.
 * fromJson never rejects a missing key: any key that is absent, or an apiKey that is null, is left
 * as null in the result. toJson emits apiKey and then passes errorResponse to the ErrorResponse
 * adapter obtained from Moshi.
 */
package com.calteria.pojo.places

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGoogleKeyRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GoogleKeyRequest>("KotshiJsonAdapter(GoogleKeyRequest)") {
  private val errorResponseAdapter: JsonAdapter<ErrorResponse> = moshi.adapter(ErrorResponse::class.java, emptySet(), "errorResponse")

  /**
   * Index 0 is apiKey and index 1 is errorResponse. selectName returns -1 for any other key, and
   * that key is skipped together with its value.
   */
  private val options: Options = Options.of("apiKey", "errorResponse")

  override fun fromJson(reader: JsonReader): GoogleKeyRequest? {
    if (reader.peek() == Token.NULL) return reader.nextNull()
    var apiKeyValue: String? = null
    var errorResponseValue: ErrorResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            apiKeyValue = reader.nextString()
          }
        }
        // This line leaves the handling of a null errorResponse to the delegate adapter, while
        // apiKey checks for null itself above.
        1 -> errorResponseValue = errorResponseAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GoogleKeyRequest(
        apiKey = apiKeyValue,
        errorResponse = errorResponseValue
    )
  }

  override fun toJson(writer: JsonWriter, instance: GoogleKeyRequest?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("apiKey")
    writer.value(instance.apiKey)
    writer.name("errorResponse")
    errorResponseAdapter.toJson(writer, instance.errorResponse)
    writer.endObject()
  }
}
