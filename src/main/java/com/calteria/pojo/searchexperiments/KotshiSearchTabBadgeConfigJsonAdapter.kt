/*
 * Reads and writes a SearchTabBadgeConfig as a JSON object with the keys text, bg_color and
 * text_color. fromJson turns a JSON null into a null result and skips unknown keys and null-valued
 * keys. It then requires all three strings and reports every missing one in a single
 * JsonDataException that carries the reader path. toJson writes the three fields in a fixed order,
 * or a JSON null for a null value.
 */
package com.calteria.pojo.searchexperiments

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSearchTabBadgeConfigJsonAdapter : NamedJsonAdapter<SearchTabBadgeConfig>("KotshiJsonAdapter(SearchTabBadgeConfig)") {
  /**
   * The indices 0, 1 and 2 that selectName returns follow the order of these names.
   */
  private val options = JsonReader.Options.of("text", "bg_color", "text_color")
  override fun fromJson(reader: JsonReader): SearchTabBadgeConfig? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var text: String? = null
    var bg_color: String? = null
    var text_color: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is consumed and the field is left unset, so it later counts as missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          text = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          bg_color = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          text_color = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Errors are collected before throwing, so an object lacking both text and bg_color names both
    // keys in one message.
    var result: java.lang.StringBuilder? = null
    if (text == null) result = result.appendNullableError("text")
    if (bg_color == null) result = result.appendNullableError("bg_color")
    if (text_color == null) result = result.appendNullableError("text_color")
    if (result != null) throw JsonDataException("$result (at path ${reader.path})")
    return SearchTabBadgeConfig(
        text = text!!,
        bg_color = bg_color!!,
        text_color = text_color!!
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchTabBadgeConfig?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("text")
    writer.value(value.text)
    writer.name("bg_color")
    writer.value(value.bg_color)
    writer.name("text_color")
    writer.value(value.text_color)
    writer.endObject()
  }
}
