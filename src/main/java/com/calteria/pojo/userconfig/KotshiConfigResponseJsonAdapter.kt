/*
 * Converts ConfigResponse to and from a JSON object that holds a single required config key. The
 * nested value is handed to the ConfigResponseData adapter obtained from Moshi. fromJson throws
 * JsonDataException with the reader path when config is absent or decodes to null.
 */
package com.calteria.pojo.userconfig

import com.calteria.pojo.ConfigResponseData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiConfigResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConfigResponse>(
    "KotshiJsonAdapter(ConfigResponse)") {

  /**
   * This adapter is looked up once at construction and reused for every read and write.
   */
  private val configAdapter: JsonAdapter<ConfigResponseData> = moshi.adapter<ConfigResponseData>(
      ConfigResponseData::class.java, emptySet(), "config")

  private val options: JsonReader.Options = JsonReader.Options.of("config")

  override fun toJson(writer: JsonWriter, response: ConfigResponse?) {
    if (response == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("config")
    configAdapter.toJson(writer, response.config)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ConfigResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var config: ConfigResponseData? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated config key overwrites the earlier value.
          config = configAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var errorBuilder: StringBuilder? = null
    // No default exists for config, so a missing config fails the whole parse instead of producing
    // an object.
    if (config == null) {
      errorBuilder = errorBuilder.appendNullableError("config")
    }

    errorBuilder?.let {
      throw JsonDataException (
          "${it} (at path ${reader.getPath()})")
    }

    // config cannot be null here, because a null value threw above.
    return ConfigResponse(config!!)
  }
}
