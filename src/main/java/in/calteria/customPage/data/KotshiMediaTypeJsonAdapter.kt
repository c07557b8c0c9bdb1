/*
 * Moshi adapter that maps MediaType to and from the JSON strings "video", "lottie" and "image".
 */
package `in`.calteria.customPage.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.NamedJsonAdapter

class KotshiMediaTypeJsonAdapter : NamedJsonAdapter<MediaType>("KotshiJsonAdapter(MediaType)") {

  private val options = JsonReader.Options.of("video", "lottie", "image")

  override fun fromJson(reader: JsonReader): MediaType? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    // selectString returns -1 for any string outside the option table, so the else branch reads
    // that value with nextString to put it in the error.
    return when (reader.selectString(options)) {
      0 -> MediaType.VIDEO
      1 -> MediaType.LOTTIE
      2 -> MediaType.IMAGE
      else -> throw JsonDataException(
          "Expected one of [video, lottie, image] but was " + reader.nextString() + " at path " + reader.path)
    }
  }

  /**
   * The wire strings here must stay in step with the option table used for reading.
   */
  override fun toJson(writer: JsonWriter, value: MediaType?) {
    when(value) {
      null -> writer.nullValue()
      MediaType.VIDEO -> writer.value("video")
      MediaType.LOTTIE -> writer.value("lottie")
      MediaType.IMAGE -> writer.value("image")
    }
  }
}
