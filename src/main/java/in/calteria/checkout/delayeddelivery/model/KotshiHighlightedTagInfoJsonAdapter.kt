/*
 * Reads and writes a HighlightedTagInfo made of a background_color string and a title that a
 * SpanText adapter from the Moshi instance parses. Keys may arrive in any order. They are gathered
 * in one loop and checked together after the object closes, so a single exception names every
 * missing or null field. Writing uses the same keys and hands title back to the same SpanText
 * adapter.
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

class KotshiHighlightedTagInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(HighlightedTagInfo)") {
  private val titleAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "title")

  private val options: JsonReader.Options = JsonReader.Options.of("background_color", "title")

  override fun fromJson(reader: JsonReader): HighlightedTagInfo? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<HighlightedTagInfo>()
    }
    var bgColor: String? = null
    var title: SpanText? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bgColor = reader.nextString()
          }
        }
        // A null result from the nested adapter leaves title null, and the check below then
        // reports it as missing.
        1 -> title = titleAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Stays null while every field is present; appendNullableError creates it on first use and
    // adds each absent property. For input {"title": {...}}, only bgColor/background_color ends up
    // listed.
    var _missingProperties: StringBuilder? = null
    if (bgColor == null) {
      _missingProperties = _missingProperties.appendNullableError("bgColor", "background_color")
    }
    if (title == null) {
      _missingProperties = _missingProperties.appendNullableError("title")
    }
    _missingProperties?.let { throw JsonDataException("$it (at path ${reader.path})")}
    // The !! cannot fail here, because the check above has already thrown for any null field.
    return HighlightedTagInfo(
         bgColor = bgColor!!,
         title = title!!
    )
  }

  fun toJson(writer: JsonWriter, HighlightedTagInfo: HighlightedTagInfo?) {
    if (HighlightedTagInfo == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("background_color")
    writer.value(HighlightedTagInfo.bgColor)
    writer.name("title")
    titleAdapter.toJson(writer, HighlightedTagInfo.title)
    writer.endObject()
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    return toJson(writer, value as HighlightedTagInfo?)
  }
}
