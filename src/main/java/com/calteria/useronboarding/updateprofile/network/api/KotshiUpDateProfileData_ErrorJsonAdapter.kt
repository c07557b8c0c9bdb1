/*
 * Converts one error entry, a JSON object with optional string fields title and key, to and from
 * UpDateProfileData.Error for Moshi. fromJson matches names against the options table, so the
 * index order (0 title, 1 key) must stay in step with the branches below. toJson always writes
 * both names and writes null values for absent fields.
 */
package com.calteria.useronboarding.updateprofile.network.api

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUpDateProfileData_ErrorJsonAdapter :
    NamedJsonAdapter<UpDateProfileData.Error>("KotshiJsonAdapter(UpDateProfileData.Error)") {

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): UpDateProfileData.Error? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<UpDateProfileData.Error>()
    }

    var title: String? = null
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched name's index in options, or -1 for an unknown name; for
      // example, "key" gives 1.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is consumed and leaves the field null, exactly as if it were
          // absent.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            key = reader.nextString()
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
    // Neither field is required, so an empty object yields Error(null, null).
    return UpDateProfileData.Error(
        title = title,
        key = key
    )
  }

  override fun toJson(writer: JsonWriter, value: UpDateProfileData.Error?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("key")
    writer.value(value.key)
    writer.endObject()
  }

  private val options: JsonReader.Options = JsonReader.Options.of("title", "key")
}
