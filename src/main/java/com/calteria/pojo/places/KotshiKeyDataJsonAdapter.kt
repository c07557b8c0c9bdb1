/*
 * Reads and writes a KeyData JSON object that holds a single apiKey string. fromJson skips every
 * other key, and toJson emits only apiKey.
 */
package com.calteria.pojo.places

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiKeyDataJsonAdapter : NamedJsonAdapter<KeyData>("KotshiJsonAdapter(KeyData)") {
  private val options: Options = Options.of("apiKey")

  override fun fromJson(reader: JsonReader): KeyData? {
    if (reader.peek() == Token.NULL) return reader.nextNull()
    var apiKeyValue: String? = null
    // This flag marks that the key appeared, so {"apiKey": null} gives a null apiKey while {}
    // keeps the KeyData default.
    var isSetApiKeyValue: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == Token.NULL) {
            reader.skipValue()
          } else {
            apiKeyValue = reader.nextString()
          }
          isSetApiKeyValue = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent apiKey keeps the constructor default
    val result = KeyData()
    // For {"apiKey":"k"} the flag is true and the copy takes "k". Otherwise the default apiKey
    // stays unchanged.
    return result.copy(apiKey = if (isSetApiKeyValue) apiKeyValue else result.apiKey)
  }

  override fun toJson(writer: JsonWriter, instance: KeyData?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("apiKey")
    writer.value(instance.apiKey)
    writer.endObject()
  }
}
