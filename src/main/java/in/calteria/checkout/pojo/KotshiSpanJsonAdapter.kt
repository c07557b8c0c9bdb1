/*
 * Converts a Span to and from a JSON object with eight keys. fromJson reads whichever known keys
 * appear and records which ones were present. It then starts from a default Span() and copies in
 * only the present values, so absent keys keep their defaults. toJson always writes all eight keys
 * in a fixed order.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.nextFloat

class KotshiSpanJsonAdapter : NamedJsonAdapter<Span>("KotshiJsonAdapter(Span)") {

  /**
   * selectName returns a key's index in this list, so branches 0 to 7 in fromJson must follow this
   * exact order; reordering the names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "endSpan",
    "spanColor",
    "startSpan",
    "fontName",
    "fontSize",
    "lineSpacing",
    "underline",
    "kerning"
  )

  override fun fromJson(reader: JsonReader): Span? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Span>()
    }

    reader.beginObject()
    // These flags tell an absent key apart from a key sent as JSON null. An absent key keeps the
    // Span() default, while an explicit null replaces the default with null.
    var endSpanIsSet = false
    var spanColorIsSet = false
    var startSpanIsSet = false
    var fontNameIsSet = false
    var fontSizeIsSet = false
    var lineSpacingIsSet = false
    var underlineIsSet = false
    var kerningIsSet = false
    var endSpan: Int? = null
    var spanColor: String? = null
    var startSpan: Int? = null
    var fontName: String? = null
    var fontSize: Double? = null
    var lineSpacing: Float? = null
    var underline: Boolean? = null
    var kerning: Float? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // skipValue consumes the JSON null so the reader moves on to the next key; the IsSet
          // flag is still set afterwards, so the field becomes null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            endSpan = reader.nextInt()
          }
          endSpanIsSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            spanColor = reader.nextString()
          }
          spanColorIsSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            startSpan = reader.nextInt()
          }
          startSpanIsSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            fontName = reader.nextString()
          }
          fontNameIsSet = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            fontSize = reader.nextDouble()
          }
          fontSizeIsSet = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lineSpacing = reader.nextFloat()
          }
          lineSpacingIsSet = true
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            underline = reader.nextBoolean()
          }
          underlineIsSet = true
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            kerning = reader.nextFloat()
          }
          kerningIsSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value after an unrecognized key is also discarded, so the next selectName call
          // starts at a key rather than inside a value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"fontSize":12,"underline":null} gives fontSize 12.0 and underline null, and
    // the other six fields come from Span(). The copy arguments are positional, so their order
    // must match Span.copy's parameters.
    val _result = Span()
    return _result.copy(
        if (endSpanIsSet) endSpan else _result.endSpan,
        if (spanColorIsSet) spanColor else _result.spanColor,
        if (startSpanIsSet) startSpan else _result.startSpan,
        if (fontNameIsSet) fontName else _result.fontName,
        if (fontSizeIsSet) fontSize else _result.fontSize,
        if (lineSpacingIsSet) lineSpacing else _result.lineSpacing,
        if (underlineIsSet) underline else _result.underline,
        if (kerningIsSet) kerning else _result.kerning
        )
  }

  override fun toJson(writer: JsonWriter, value_: Span?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    // There is no presence tracking on output, so default values read back in are written out
    // explicitly as well.
    writer.beginObject()
    writer.name("endSpan")
    writer.value(value_.endSpan)
    writer.name("spanColor")
    writer.value(value_.spanColor)
    writer.name("startSpan")
    writer.value(value_.startSpan)
    writer.name("fontName")
    writer.value(value_.fontName)
    writer.name("fontSize")
    writer.value(value_.fontSize)
    writer.name("lineSpacing")
    writer.value(value_.lineSpacing)
    writer.name("underline")
    writer.value(value_.underline)
    writer.name("kerning")
    writer.value(value_.kerning)
    writer.endObject()
  }
}
