/*
 * Converts Meta to and from a JSON object with a single "map" key, whose value is read and written
 * as a string-keyed map by an adapter Moshi supplies. fromJson builds Meta with its no-argument
 * constructor and copies in map only when the decoded value is non-null.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiMetaJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Meta>("KotshiJsonAdapter(Meta)") {

  /**
   * The adapter is requested for Map<String, Any>, so values of any JSON kind are decoded by
   * whatever adapter Moshi provides for that type.
   */
  private val mapAdapter: JsonAdapter<Map<kotlin.String, Any?>> = moshi.adapter(
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      setOf(),
      "map")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "map")

  override fun fromJson(reader: JsonReader): Meta? {

    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var map: Map<kotlin.String, Any?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          map = mapAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = Meta(
    )
    // A missing "map" key and "map": null both leave the local null, so the map from Meta() is
    // kept.
    return result.copy(
    map = if (map != null) map!! else result.map)
  }

  override fun toJson(writer: JsonWriter, value: Meta?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("map")
    mapAdapter.toJson(writer, value.map)
    writer.endObject()
  }
}
