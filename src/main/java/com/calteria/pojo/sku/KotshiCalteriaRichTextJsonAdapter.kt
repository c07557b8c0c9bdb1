/*
 * Converts CalteriaRichText to and from a JSON object with six keys. Reading fills temporary
 * variables and a bitmask of the keys it has seen, then copies those values onto a default
 * CalteriaRichText(). The span list goes through a list adapter obtained from the Moshi instance
 * at construction, while the five strings are read and written directly. Writing emits every key
 * in a fixed order, or a bare JSON null for a null value.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpan
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Reads and writes CalteriaRichText. Keys that are absent keep the defaults of CalteriaRichText(). Keys
 * that are not recognised are skipped.
 */
class KotshiCalteriaRichTextJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<CalteriaRichText>("KotshiJsonAdapter(CalteriaRichText)") {

  private val spanAdapter: JsonAdapter<List<CalteriaSpan>> =
      moshi.adapter(
          Types.newParameterizedType(
              List::class.java, CalteriaSpan::class.java), emptySet(), "span")

  /**
   * The order here fixes the indices that selectName returns, 0 for icon through 5 for
   * freebieText, and the when branches below depend on them.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("icon", "span", "text", "textColor", "type", "freebieText")

  override fun fromJson(reader: JsonReader): CalteriaRichText? {
if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull() 
    // Bit n is set when the key at options index n appears, even with a null value, so copy can
    // tell an absent key from an explicit null.
    var _set: Int = 0 
    var _tmp_icon: String? = null
    var _tmp_span: List<CalteriaSpan>? = null
    var _tmp_text: String? = null
    var _tmp_textColor: String? = null
    var _tmp_type: String? = null
    var _tmp_freebieText: String? = null
    reader.beginObject() 
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          // A null token is consumed but not stored, so with a repeated key such as
          // {"icon":"a","icon":null} the earlier "a" is kept.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_icon = reader.nextString()
          _set = _set or 0b0000_0001
        }
        1 ->  {
          _tmp_span = spanAdapter.fromJson(reader)
          _set = _set or 0b0000_0010
        }
        2 ->  {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_text = reader.nextString()
          _set = _set or 0b0000_0100
        }
        3 ->  {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_textColor = reader.nextString()
          _set = _set or 0b0000_1000
        }
        4 ->  {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_type = reader.nextString()
          _set = _set or 0b0001_0000
        }
        5 ->  {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _tmp_freebieText = reader.nextString()
          _set = _set or 0b0010_0000
        } 
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed, because skipping only the name would leave its value as the
          // next token and misalign the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject() 
    // Example: {"text":"Hi","icon":null} gives text "Hi" and icon null. The other four fields keep
    // their CalteriaRichText() defaults.
    return CalteriaRichText().let {
      // Only the span test is written with != and swapped branches, and it means the same as the
      // other five tests.
      it.copy(
              icon = if (_set and 0b0000_0001 == 0) it.icon else _tmp_icon,
              span = if (_set and 0b0000_0010 != 0) _tmp_span else it.span,
              text = if (_set and 0b0000_0100 == 0) it.text else _tmp_text,
              textColor = if (_set and 0b0000_1000 == 0) it.textColor else _tmp_textColor,
              type = if (_set and 0b0001_0000 == 0) it.type else _tmp_type,
              freebieText = if (_set and 0b0010_0000 == 0) it.freebieText else _tmp_freebieText
          )
    }
  }

  override fun toJson(writer: JsonWriter, value: CalteriaRichText?) {
    writer.apply {
      if (value == null) {
        nullValue()
        return
      } 
      beginObject() 
      name("icon") 
      value(value.icon);
      name("span") 
      spanAdapter.toJson(this, value.span)
      name("text") 
      value(value.text);
      name("textColor") 
      value(value.textColor);
      name("type") 
      value(value.type);
      name("freebieText") 
      value(value.freebieText);
      
      
      endObject()
    }
  }
}
