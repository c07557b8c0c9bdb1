/*
 * Moshi adapter that reads and writes a Media object as a JSON object with five fields. While
 * reading, it matches each name against a fixed option table, stores non-null values in local
 * variables and skips unknown names. After the object closes, it checks the two required fields
 * and throws one error naming every missing one. The nested type field is handed to the MediaType
 * adapter obtained from Moshi, in both directions.
 */
package `in`.calteria.customPage.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiMediaJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Media>(
    "KotshiJsonAdapter(Media)") {

  /**
   * Comes from the Moshi instance, so whatever adapter is registered there for MediaType handles
   * the type field.
   */
  private val mediaTypeAdapter = moshi.adapter(MediaType::class.java)

  /**
   * The order of these names sets the indices 0 to 4 that fromJson switches on, so reordering them
   * changes which field each value lands in.
   */
  private val options = JsonReader.Options.of("url", "autoplayRotations",
      "fallbackImageUrl",
      "isDefaultAudioEnabled", "type")

  override fun fromJson(reader: JsonReader): Media? {
    // A JSON null in place of the whole object gives a null Media instead of an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var url: String? = null
    var autoplayRotations: Boolean? = null
    var fallbackImageUrl: String? = null
    var isDefaultAudioEnabled: Boolean? = null
    var type: MediaType? = null
    while (reader.hasNext()) {
      // An explicit JSON null for a field is skipped, which leaves that field null just as if it
      // were absent.
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            url = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            autoplayRotations = reader.nextBoolean()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            fallbackImageUrl = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isDefaultAudioEnabled = reader.nextBoolean()
          }
        }
        // If the value is JSON null, the MediaType adapter returns null and the required-field
        // check below reports it.
        4 -> type = mediaTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collects all missing required fields before throwing. For example, an object with neither
    // url nor type produces one exception that names both, followed by the reader path.
    var stringBuilder: StringBuilder? = null
    if (url == null) {
      stringBuilder = stringBuilder.appendNullableError("url")
    }
    if (type == null) {
      stringBuilder = stringBuilder.appendNullableError("type")
    }
    if (stringBuilder != null) {
      stringBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(stringBuilder.toString())
    }

    // The non-null assertions cannot fail here, because the check above throws when either value
    // is null.
    return Media(url!!, autoplayRotations, fallbackImageUrl, isDefaultAudioEnabled, type!!)
  }

  /**
   * Writes all five names every time, and nullable values go straight to the writer.
   */
  override fun toJson(writer: JsonWriter, value: Media?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("url")
    writer.value(value.url)
    writer.name("autoplayRotations")
    writer.value(value.autoplayRotations)
    writer.name("fallbackImageUrl")
    writer.value(value.fallbackImageUrl)
    writer.name("isDefaultAudioEnabled")
    writer.value(value.isDefaultAudioEnabled)
    writer.name("type")
    mediaTypeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
