/*
 * Maps InvalidSlotContext to and from a JSON object with background_color, icon_url and title, and
 * all three are required. The strings are read inline, title goes through a SpanText adapter taken
 * from Moshi, and unknown keys are skipped. After the object closes, each null field is collected,
 * and one JsonDataException carrying the reader's path reports them all; otherwise the values
 * build the result.
 */
package `in`.calteria.checkout.delayeddelivery.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiInvalidSlotContextJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(InvalidSlotContext)") {
  private val titleAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "title")

  /**
   * The order sets what selectName returns: background_color is 0, icon_url 1 and title 2,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background_color", "icon_url", "title")

  override fun fromJson(reader: JsonReader): InvalidSlotContext? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<InvalidSlotContext>()
    }
    var backgroundColor: String? = null
    var iconUrl: String? = null
    var title: SpanText? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed but not stored, so {"background_color": null, ...} fails
          // the same way as an absent key.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            backgroundColor = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            iconUrl = reader.nextString()
          }
        }
        2 -> title = titleAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For input holding only title, this ends up listing backgroundColor/background_color and
    // iconUrl/icon_url, and the throw below fires.
    var _missingProperties: StringBuilder? = null
    if (backgroundColor == null) {
      _missingProperties = _missingProperties.appendNullableError("backgroundColor", "background_color")
    }
    if (iconUrl == null) {
      _missingProperties = _missingProperties.appendNullableError("iconUrl", "icon_url")
    }
    if (title == null) {
      _missingProperties = _missingProperties.appendNullableError("title")
    }
    _missingProperties?.let { throw JsonDataException("$it (at path ${reader.path})")}
    return InvalidSlotContext(
         backgroundColor = backgroundColor!!,
         iconUrl = iconUrl!!,
         title = title!!
    )
  }

  fun toJson(writer: JsonWriter, InvalidSlotContext: InvalidSlotContext?) {
    if (InvalidSlotContext == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("background_color")
    writer.value(InvalidSlotContext.backgroundColor)
    writer.name("icon_url")
    writer.value(InvalidSlotContext.iconUrl)
    writer.name("title")
    titleAdapter.toJson(writer, InvalidSlotContext.title)
    writer.endObject()
  }

  /**
   * The Any? entry point casts its argument; a value of any other type fails with
   * ClassCastException before anything is written.
   */
  override fun toJson(writer: JsonWriter, value: Any?) {
    return toJson(writer, value as InvalidSlotContext?)
  }
}
