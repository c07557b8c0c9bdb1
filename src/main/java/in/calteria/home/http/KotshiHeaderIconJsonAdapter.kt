/*
 * Converts HeaderIcon to and from a JSON object with two optional string keys, fallbackImageUrl
 * and lottieUrl. It needs no Moshi instance because it reads and writes the strings directly.
 * Reading never reports a missing field: an absent key, a JSON null or an unknown key all leave
 * the value null, so {} yields HeaderIcon(null, null).
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiHeaderIconJsonAdapter : NamedJsonAdapter<HeaderIcon>("KotshiJsonAdapter(HeaderIcon)") {
  private val options: JsonReader.Options = JsonReader.Options.of("fallbackImageUrl", "lottieUrl")

  override fun toJson(writer: JsonWriter, headerIcon: HeaderIcon?) {
    if (headerIcon == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("fallbackImageUrl")
    writer.value(headerIcon.fallbackImageUrl)
    writer.name("lottieUrl")
    writer.value(headerIcon.lottieUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HeaderIcon? {
    if (reader.peek() == NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var fallbackImageUrl: String? = null
    var lottieUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            fallbackImageUrl = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == NULL) {
            reader.skipValue()
          } else {
            lottieUrl = reader.nextString()
          }
        }
        -1 -> {
          // Both the unknown name and its value are skipped, so the reader stays aligned on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HeaderIcon(fallbackImageUrl, lottieUrl)
  }
}
