/*
 * Converts IconConfig to and from a JSON object with the keys url, fallbackImageUrl, title and
 * visibilityTimer. title is a SpanText handled by an adapter taken from Moshi, while the rest are
 * read directly as strings or a long. fromJson accepts the keys in any order and ignores unknown
 * ones. url and fallbackImageUrl may be absent or null and then stay null, while title and
 * visibilityTimer are required; if both are absent, one JsonDataException lists both.
 */
package `in`.calteria.homepage.network.api

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiIconConfigJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<IconConfig>("KotshiJsonAdapter(IconConfig)") {

  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter<SpanText>(SpanText::class.java,
        emptySet(), "title")

  /**
   * These positions are the selectName results handled in fromJson: 0 is url, 1 fallbackImageUrl,
   * 2 title and 3 visibilityTimer.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "url",
      "fallbackImageUrl",
      "title",
      "visibilityTimer")

  override fun toJson(writer: JsonWriter, value: IconConfig?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("url")
    // url and fallbackImageUrl are nullable Strings; JsonWriter.value with a null String emits a
    // JSON null, so the key still appears in the output.
    writer.value(value.url)
    writer.name("fallbackImageUrl")
    writer.value(value.fallbackImageUrl)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("visibilityTimer")
    writer.value(value.visibilityTimer)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): IconConfig? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<IconConfig>()
    }
    reader.beginObject()
    // Required primitive properties
    var visibilityTimer = 0L
    // 0L is a legal timer value, so presence is tracked with this flag instead.
    var visibilityTimerIsSet = false
    // Required object properties
    var title: SpanText? = null
    // Object properties
    var url: String? = null
    var fallbackImageUrl: String? = null
    // Local variables for reading data class
    var __missingFields: StringBuilder? = null
    while (reader.hasNext()) {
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
            fallbackImageUrl = reader.nextString()
          }
        }
        2 -> title = titleAdapter.fromJson(reader)
        3 -> {
          // visibilityTimer: null is skipped and leaves the flag false, so it fails the same way
          // as an absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            visibilityTimer = reader.nextLong()
            visibilityTimerIsSet = true
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (title == null) {
      __missingFields = __missingFields.appendNullableError("title")
    }
    if (!visibilityTimerIsSet) {
      __missingFields = __missingFields.appendNullableError("visibilityTimer")
    }
    if (__missingFields != null) {
      throw JsonDataException(__missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // title!! was checked above; url and fallbackImageUrl go through as read, null when absent.
    return IconConfig(
        url,
        fallbackImageUrl,
        title!!,
        visibilityTimer)
  }
}
