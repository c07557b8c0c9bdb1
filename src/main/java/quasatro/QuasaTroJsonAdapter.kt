/*
 * A Moshi adapter, named for Kotshi, that converts QuasaTro values to and from JSON strings.
 * Reading matches the string against a fixed options list by index, and writing emits the matching
 * literal.
 */
package quasatro

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.calteria.slp.network.widgets.QuasaTro
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

/**
 * Maps QuasaTro to and from the exact upper-case JSON strings OPEN, CLOSED and CLOSING_SOON.
 */
class QuasaTroJsonAdapter : NamedJsonAdapter<QuasaTro>("KotshiJsonAdapter(QuasaTro)") {

  /**
   * The order here fixes the indices 0, 1 and 2 that fromJson maps back to values.
   */
  val options: JsonReader.Options = JsonReader.Options.of("OPEN", "CLOSED", "CLOSING_SOON")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): QuasaTro? {
    // A JSON null yields a null value instead of an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    // selectString returns -1 without consuming an unmatched string, so nextString in the message
    // reads the actual offending value.
    return when (reader.selectString(options)) {
      0 -> QuasaTro.OPEN
      1 -> QuasaTro.CLOSED
      2 -> QuasaTro.CLOSING_SOON

      else -> throw JsonDataException("Expected one of [OPEN, CLOSED, CLOSING_SOON] but was ${reader.nextString()} at path ${reader.path}")
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: QuasaTro?) {
    when (value) {
      // A null value is written as a JSON null.
      null -> writer.nullValue()
      QuasaTro.OPEN -> writer.value("OPEN")
      QuasaTro.CLOSED -> writer.value("CLOSED")
      QuasaTro.CLOSING_SOON -> writer.value("CLOSING_SOON")
    }
  }
}
