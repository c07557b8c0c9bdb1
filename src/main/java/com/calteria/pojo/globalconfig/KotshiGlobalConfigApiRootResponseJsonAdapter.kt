/*
 * Converts between JSON and GlobalConfigApiRootResponse with Moshi's streaming reader and writer,
 * handing the single "config" property to a GlobalConfigV1 adapter looked up once at construction.
 * Reading walks the object's names, keeps the last decoded config, skips any other key along with
 * its value, and fails if config ends up absent or null. Writing emits an object with only that
 * one key.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiGlobalConfigApiRootResponseJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<GlobalConfigApiRootResponse>(
    "KotshiJsonAdapter(GlobalConfigApiRootResponse)"
) {
  private val configAdapter: JsonAdapter<GlobalConfigV1> = moshi.adapter(GlobalConfigV1::class.java,
      setOf(), "config")

  private val options: JsonReader.Options = JsonReader.Options.of("config")

  override fun fromJson(reader: JsonReader): GlobalConfigApiRootResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GlobalConfigApiRootResponse>() 
    var error: StringBuilder? = null
    reader.beginObject()
    var value_config: GlobalConfigV1? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value_config = configAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "config" key and one whose adapter returned null both land here, so the non-null
    // constructor argument below is never given null.
    if (value_config == null) {
      error = error.appendNullableError("config")
    }
    if (error != null) {
      throw JsonDataException("${error} (at path ${reader.getPath()})")
    }
    return GlobalConfigApiRootResponse(
        config = value_config!!
    )
  }

  override fun toJson(writer: JsonWriter, response: GlobalConfigApiRootResponse?) {
    if (response == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("config")
    configAdapter.toJson(writer, response.config)
    writer.endObject()
  }
}
