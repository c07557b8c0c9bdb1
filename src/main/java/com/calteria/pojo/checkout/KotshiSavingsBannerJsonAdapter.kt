/*
 * Converts SavingsBanner to and from JSON with Moshi, requiring string values for title, subTitle
 * and image. Reading stores each key in a nullable local and skips unknown keys. It then checks
 * all three before building the object. Writing emits the three strings in a fixed order.
 */
package com.calteria.pojo.checkout

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiSavingsBannerJsonAdapter :
    NamedJsonAdapter<SavingsBanner>("KotshiJsonAdapter(SavingsBanner)") {
  /**
   * Positions 0, 1 and 2 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "subTitle",
      "image"
  )

  override fun fromJson(reader: JsonReader): SavingsBanner? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<SavingsBanner>()
    var title_value: String? = null
    var subTitle_value: String? = null
    var image_value: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped and leaves the local null, so the checks below treat it as
          // missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title_value = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTitle_value = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            image_value = reader.nextString()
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
    // Every missing field is appended before the throw, so {"title":"a"} produces one exception
    // that names both subTitle and image.
    var error: StringBuilder? = null
    if (title_value == null) {
      error = error.appendNullableError("title", "title")
    }
    if (subTitle_value == null) {
      error = error.appendNullableError("subTitle", "subTitle")
    }
    if (image_value == null) {
      error = error.appendNullableError("image", "image")
    }
    if (error != null) throw JsonDataException("$error (at path ${reader.path})")
    // These non-null assertions cannot fail, because the checks above throw for any null local.
    var result = SavingsBanner(
        title = title_value!!,
        subTitle = subTitle_value!!,
        image = image_value!!
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: SavingsBanner?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("subTitle")
    writer.value(value.subTitle)
    writer.name("image")
    writer.value(value.image)
    writer.endObject()
  }
}
