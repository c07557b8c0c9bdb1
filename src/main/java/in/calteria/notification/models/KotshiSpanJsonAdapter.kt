/*
 * Converts Span to and from a JSON object with the snake_case keys end_span, font_name, font_size,
 * span_color and start_span. fromJson collects the five values in any order, ignores unknown keys
 * and explicit nulls, and then requires all five, reporting every missing one in a single
 * JsonDataException. The two Int offsets and the Double size need separate presence flags because
 * their defaults are valid values, while the two strings are checked against null. toJson writes
 * the keys in the same order as the options list.
 */
package `in`.calteria.notification.models

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException

class KotshiSpanJsonAdapter : NamedJsonAdapter<Span>("KotshiJsonAdapter(Span)") {
  /**
   * Order matters: selectName returns a key's index in this list, so end_span is 0 and start_span
   * is 4, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "end_span",
      "font_name",
      "font_size",
      "span_color",
      "start_span")
      

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Span? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Span>()
    }
    // Impl for regular objects

    reader.beginObject()
    var __error: StringBuilder? = null
    var _endSpan = 0
    var __isDefined_endSpan = false
    var _fontName: String? = null
    var _fontSize = 0.0
    var __isDefined_fontSize = false
    var _spanColor: String? = null
    var _startSpan = 0
    var __isDefined_startSpan = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
           if (reader.peek() !== JsonReader.Token.NULL) {
            // nextInt accepts only an integral number; a value such as 3.5 makes it throw rather
            // than truncate.
            _endSpan = reader.nextInt() 
            __isDefined_endSpan = true
          } else {
            reader.skipValue()
           }
        }
        1 -> {
           if (reader.peek() !== JsonReader.Token.NULL) {
            _fontName = reader.nextString() 
          } else {
            reader.skipValue()
           }
        }
        2 -> {
           if (reader.peek() !== JsonReader.Token.NULL) {
            _fontSize = reader.nextDouble() 
            __isDefined_fontSize = true
          } else {
            reader.skipValue()
           }
        }
        3 -> {
           if (reader.peek() !== JsonReader.Token.NULL) {
            _spanColor = reader.nextString() 
          } else {
            reader.skipValue()
           }
        }
        4 -> {
           if (reader.peek() !== JsonReader.Token.NULL) {
            _startSpan = reader.nextInt() 
            __isDefined_startSpan = true
          } else {
            reader.skipValue()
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
    
    // For {"start_span": 0, "end_span": 4, ...} both flags are set, so the zero start passes; only
    // an absent or null key fails.
    if (!__isDefined_endSpan) {
      __error = __error.appendNullableError("endSpan", "end_span")
    } 
    
    if (_fontName == null) {
      __error = __error.appendNullableError("fontName", "font_name")
    }
    
    if (!__isDefined_fontSize) {
      __error = __error.appendNullableError("fontSize", "font_size")
    }
    
    if (_spanColor == null) {
      __error = __error.appendNullableError("spanColor", "span_color")
    }
    
    if (!__isDefined_startSpan) {
      __error = __error.appendNullableError("startSpan", "start_span")
    } 
    
    
    if(__error != null) {
      throw JsonDataException("${__error} (at path ${reader.getPath()})")
    }
    
    val _result = Span(
        _endSpan,
        _fontName!!,
        _fontSize,
        _spanColor!!,
        _startSpan
    )
    
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Span?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    
    writer.beginObject()
    
    writer.name("end_span")
    // The Int is cast to Number so that JsonWriter's value(Number) overload is chosen, because
    // Kotlin does not widen an Int to the long overload on its own.
    writer.value(value.endSpan as Number)
    
    writer.name("font_name")
    writer.value(value.fontName)
    
    writer.name("font_size")
    writer.value(value.fontSize)
    
    writer.name("span_color")
    writer.value(value.spanColor)
    
    writer.name("start_span")
    writer.value(value.startSpan as Number)
    writer.endObject()
  }
  
}
