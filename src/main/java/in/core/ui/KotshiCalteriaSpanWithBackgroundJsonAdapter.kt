/*
 * Reads and writes CalteriaSpanWithBackground. label goes through the Moshi adapter for SpanText,
 * in both directions. bgColorHex is read as a plain string or null.
 */
package `in`.core.ui

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

// "label" is required; "bgColorHex" may be absent or null.
class KotshiCalteriaSpanWithBackgroundJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CalteriaSpanWithBackground>("KotshiJsonAdapter(CalteriaSpanWithBackground)") {
  /**
   * Looked up once when the adapter is constructed and reused for every label read and written.
   */
  private val labelAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "label")

  private val options: JsonReader.Options = JsonReader.Options.of("label", "bgColorHex")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CalteriaSpanWithBackground? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CalteriaSpanWithBackground>()
    }
    var label: SpanText? = null
    var bgColorHex: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here leaves label null, which then fails the check after the object ends.
        0 -> label = labelAdapter.fromJson(reader)
        // The null token must be consumed with nextNull, because nextString does not accept it.
        1 -> bgColorHex = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<String>() else reader.nextString()
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing or null label throws a JsonDataException that names "label" and gives the reader's
    // path.
    if (label == null) {
      throw JsonDataException("${null.appendNullableError("label")} (at path ${reader.path})")
    }
    return CalteriaSpanWithBackground(label, bgColorHex)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: CalteriaSpanWithBackground?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("label")
      labelAdapter.toJson(writer, value.label)
      writer.name("bgColorHex")
      writer.value(value.bgColorHex)
      writer.endObject()
    }
  }
}
