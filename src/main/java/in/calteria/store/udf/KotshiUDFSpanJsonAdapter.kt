/*
 * Converts UDFSpan to and from JSON with Moshi, as an object with the keys bgColor, text and span.
 * Writing emits all three keys in that order and hands the span list to a list adapter built from
 * the given Moshi instance. Reading accepts the keys in any order, skips unknown ones, and then
 * builds the object. A JSON null at the top level maps to a null UDFSpan in both directions.
 */
package `in`.calteria.store.udf

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.ui.CalteriaSpan
import se.ansman.kotshi.NamedJsonAdapter

public class KotshiUDFSpanJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<UDFSpan>("KotshiJsonAdapter(UDFSpan)") {
  private val spanAdapter: JsonAdapter<List<CalteriaSpan>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CalteriaSpan::class.java), setOf(), "span")


  /**
   * The key order here fixes the indexes that selectName returns: 0 for bgColor, 1 for text, 2 for
   * span, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of( "bgColor", "text", "span")


  override public fun toJson(writer: JsonWriter, value: UDFSpan?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("bgColor")
    writer.value(value.bgColor)
    writer.name("text")
    writer.value(value.text)
    writer.name("span")
    spanAdapter.toJson(writer, value.span)
    writer.endObject()
  }

  override public fun fromJson(reader: JsonReader): UDFSpan? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<UDFSpan>()
    var _bgColor_result: String? = null
    var bgColorIsSet: Boolean = false
    var _text_result: String? = null
    var _span_result: List<CalteriaSpan>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _bgColor_result = reader.nextString()
          }
          // This is set even for an explicit null, so {"bgColor":null} yields a null bgColor
          // rather than the constructor default.
          bgColorIsSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _text_result = reader.nextString()
          }
        }
        2 -> {
          _span_result = spanAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val _result = UDFSpan(
        text = _text_result,
        span = _span_result
    )
    // bgColor keeps the constructor default unless the key was present in the JSON
    return _result.copy(bgColor = if (bgColorIsSet) _bgColor_result else _result.bgColor)
  }


}
