/*
 * Converts InstData to and from a JSON object with text and imageUrl keys. Both fields are plain
 * strings, so no other adapter or Moshi instance is needed. Reading skips explicit nulls and
 * unknown keys, and any key that is missing leaves its field null.
 */
package com.calteria.store.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiInstDataJsonAdapter : NamedJsonAdapter<InstData>("KotshiJsonAdapter(InstData)") {
  /**
   * selectName returns 0 for text and 1 for imageUrl, the indices used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "imageUrl")

  override fun toJson(writer: JsonWriter, `value`: InstData?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("text")
    writer.value(`value`.text)
    writer.name("imageUrl")
    writer.value(`value`.imageUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): InstData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var text: String? = null
    var imageUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Consuming the null here avoids the exception nextString would raise on a null token.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            text = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            imageUrl = reader.nextString()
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
    // For example, {"text":"a","extra":1} produces InstData("a", null).
    return InstData(
        text = text,
        imageUrl = imageUrl
    )
  }
}
