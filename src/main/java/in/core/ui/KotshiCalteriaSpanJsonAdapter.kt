/*
 * Converts a CalteriaSpan to and from a JSON object with eight fields. fromJson starts from the
 * default instance's values and overwrites only the keys it finds. A key that appears twice keeps
 * its last value. toJson writes the eight names in a fixed order.
 */
package `in`.core.ui

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCalteriaSpanJsonAdapter : NamedJsonAdapter<CalteriaSpan>("KotshiJsonAdapter(CalteriaSpan)") {
  /**
   * The position of each name here is the index that the when in fromJson switches on, so
   * reordering this list means reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("endSpan", "spanColor", "startSpan",
      "fontName", "fontSize", "lineSpacing", "underline", "kerning")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CalteriaSpan? {
    // A top-level JSON null is consumed and gives a null span without entering the object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CalteriaSpan>()
    }
    // A key that is missing keeps the default instance's value; an explicit null gives null.
    val defaultSpan = CalteriaSpan()
    var endSpan = defaultSpan.endSpan
    var spanColor = defaultSpan.spanColor
    var startSpan = defaultSpan.startSpan
    var fontName = defaultSpan.fontName
    var fontSize = defaultSpan.fontSize
    var lineSpacing = defaultSpan.lineSpacing
    var underline = defaultSpan.underline
    var kerning = defaultSpan.kerning
    reader.beginObject()
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      // selectName returns -1 for a name not in options; its value is skipped too, so extra fields
      // never fail the parse.
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      // A null is consumed here once, so the branch below only assigns null; for example,
      // "fontSize": null gives a null fontSize, not the default.
      val isNull = reader.peek() == JsonReader.Token.NULL
      if (isNull) {
        reader.skipValue()
      }
      when (index) {
        0 -> endSpan = if (isNull) null else reader.nextInt()
        1 -> spanColor = if (isNull) null else reader.nextString()
        2 -> startSpan = if (isNull) null else reader.nextInt()
        3 -> fontName = if (isNull) null else reader.nextString()
        4 -> fontSize = if (isNull) null else reader.nextDouble()
        // lineSpacing and kerning are read as doubles and narrowed to Float, so 1.5 becomes 1.5f.
        5 -> lineSpacing = if (isNull) null else reader.nextDouble().toFloat()
        6 -> underline = if (isNull) null else reader.nextBoolean()
        7 -> kerning = if (isNull) null else reader.nextDouble().toFloat()
      }
    }
    reader.endObject()
    return CalteriaSpan(endSpan, spanColor, startSpan, fontName, fontSize, lineSpacing, underline, kerning)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CalteriaSpan?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("endSpan")
      writer.value(value.endSpan)
      writer.name("spanColor")
      writer.value(value.spanColor)
      writer.name("startSpan")
      writer.value(value.startSpan)
      writer.name("fontName")
      writer.value(value.fontName)
      writer.name("fontSize")
      writer.value(value.fontSize)
      writer.name("lineSpacing")
      writer.value(value.lineSpacing)
      writer.name("underline")
      writer.value(value.underline)
      writer.name("kerning")
      writer.value(value.kerning)
      writer.endObject()
    }
  }
}
