/*
 * Converts ChatDisableData to and from a JSON object holding the string fields "title" and
 * "subTitle" with Moshi's streaming JsonWriter and JsonReader. toJson writes both names in a fixed
 * order. fromJson records which known keys appeared, then copies only those onto a
 * default-constructed ChatDisableData, so keys that are absent keep the constructor defaults.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiChatDisableDataJsonAdapter : NamedJsonAdapter<ChatDisableData>("KotshiJsonAdapter(ChatDisableData)") {
  /**
   * The index of each name here is what selectName returns, and the when branches in fromJson
   * depend on that order (0 is title, 1 is subTitle), so reordering this list swaps the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title"
      , "subTitle"
  )

  override fun toJson(writer: JsonWriter, value: ChatDisableData?) {
    // A null value is written as a JSON null rather than as an empty object.
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("subTitle")
    writer.value(value.subTitle)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ChatDisableData? {
    // Consumes the null token so the reader stays in step, and returns null instead of an
    // instance.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ChatDisableData>()
    var title_isSet = false
    var title_value: String? = null
    var subTitle_isSet = false
    var subTitle_value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            title_value = reader.nextString()
          }
          // The flag is set even when the JSON value was null, so {"title": null} yields a null
          // title instead of the default, while a missing "title" keeps the default.
          title_isSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            subTitle_value = reader.nextString()
          }
          subTitle_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The no-argument instance supplies the default for each key the JSON did not contain.
    val result = ChatDisableData()
    return result.copy(
        title = (if (title_isSet) title_value else result.title),
        subTitle = (if (subTitle_isSet) subTitle_value else result.subTitle)
    )
  }
}
