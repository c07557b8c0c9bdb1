/*
 * Maps MediaType values to and from the JSON strings "video", "lottie" and "image", with JSON null
 * and Kotlin null mapping to each other in both directions.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiMediaTypeJsonAdapter : NamedJsonAdapter<MediaType>("KotshiJsonAdapter(MediaType)") {

  /**
   * The order here matches the branch numbers 0, 1 and 2 that selectString returns.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "video",
      "lottie",
      "image")

  override fun fromJson(reader: JsonReader): MediaType? {
    // selectString consumes the string only when it matches. On a mismatch it returns -1 and
    // leaves the value in place, so nextString in the error message reads the unknown text, such
    // as "gif".
    val result = when(reader.peek()) {
      JsonReader.Token.NULL -> {
          return reader.nextNull()
      }
      else -> when(reader.selectString(options)) {
          0 -> MediaType.VIDEO
          1 -> MediaType.LOTTIE
          2 -> MediaType.IMAGE
          else -> throw JsonDataException("Expected one of [video, lottie, image] but was " + reader.nextString() + " at path " + reader.path)
      }
    } 
    return result
  }

  override fun toJson(writer: JsonWriter, value: MediaType?) {
    when(value) {
        null -> writer.nullValue()
        MediaType.VIDEO -> writer.value("video")
        MediaType.LOTTIE -> writer.value("lottie")
        MediaType.IMAGE -> writer.value("image")
    }
  }
}
