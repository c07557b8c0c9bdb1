/*
 * Converts a banner's three optional string fields between JSON objects and
 * StoreWidget.ImageDetails.Banner values. fromJson matches each key against a fixed name table by
 * position, so indices 0, 1 and 2 line up with "bgcolor", "textColor" and "text". An absent key,
 * an explicit null and an unknown key all leave the matching property null. toJson writes the same
 * three keys back in that order.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreWidget_ImageDetails_BannerJsonAdapter: NamedJsonAdapter<StoreWidget.ImageDetails.Banner>("KotshiJsonAdapter(StoreWidget.ImageDetails.Banner)") {
  /**
   * The order of these names sets the indices the when branches test, so reordering them without
   * renumbering the branches would fill the wrong property.
   */
  private val options = JsonReader.Options.of("bgcolor", "textColor", "text")

  override fun fromJson(reader: JsonReader): StoreWidget.ImageDetails.Banner? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A JSON null in place of the object is consumed and yields null rather than a banner.
      return reader.nextNull()
    }
    reader.beginObject()
    var __bgcolor: String? = null
    var __textColor: String? = null
    var __text: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __bgcolor = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __textColor = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            __text = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so both the name and its value must be
          // skipped to keep the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, because each branch simply reassigns its local.
    return StoreWidget.ImageDetails.Banner(
        bgcolor = __bgcolor,
        textColor = __textColor,
        text = __text
    )
  }

  override fun toJson(writer: JsonWriter, value: StoreWidget.ImageDetails.Banner?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("bgcolor")
    writer.value(value.bgcolor)
    writer.name("textColor")
    writer.value(value.textColor)
    writer.name("text")
    writer.value(value.text)
    writer.endObject()
  }
}
