/*
 * Converts the right-hand image of a Gyan card, a URL plus an aspect ratio, between JSON and
 * CalteriaGyanWidget.CalteriaGyanRightImage. It needs no other adapters, so it takes no Moshi
 * instance. Both fields are required: a missing key and an explicit null are treated alike, and
 * every missing field is named in one JsonDataException with the reader path. Writing emits url
 * and then aspect_ratio.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [CalteriaGyanWidget.CalteriaGyanRightImage].
 */
internal class KotshiCalteriaGyanWidget_CalteriaGyanRightImageJsonAdapter :
    NamedJsonAdapter<CalteriaGyanWidget.CalteriaGyanRightImage>("KotshiJsonAdapter(CalteriaGyanWidget.CalteriaGyanRightImage)") {
  /**
   * Index 0 is url and index 1 is aspect_ratio, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "aspect_ratio")

  override fun fromJson(reader: JsonReader): CalteriaGyanWidget.CalteriaGyanRightImage? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var url: String? = null
    // A presence flag tracks the float because 0f alone cannot show whether aspect_ratio was sent.
    var aspectRatio = 0f
    var allowNull: StringBuilder? = null
    var aspectRatioIsPresent = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null URL is skipped and stays null, so it is reported as missing below.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else
            url = reader.nextString()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else {
            aspectRatio = reader.nextFloat()
            aspectRatioIsPresent = true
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
    if (url == null) {
      allowNull = allowNull.appendNullableError("url")
    }
    if (aspectRatioIsPresent.not()) {
      allowNull = allowNull.appendNullableError("aspectRatio", "aspect_ratio")
    }
    // For {"url": null}, both url and aspectRatio are added before this single throw.
    allowNull?.let { throw JsonDataException(it.append(" (at path ${reader.path})").toString()) }
    return CalteriaGyanWidget.CalteriaGyanRightImage(
        url = url!!,
        aspectRatio = aspectRatio
    )
  }

  override fun toJson(writer: JsonWriter, value: CalteriaGyanWidget.CalteriaGyanRightImage?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("url")
    writer.value(value.url)
    writer.name("aspect_ratio")
    writer.value(value.aspectRatio)
    writer.endObject()
  }
}
