/*
 * Converts PdfDownloadAction to and from a JSON object with keys pdf_url, type and fileName.
 * fromJson reads keys in any order and skips unknown ones and JSON nulls. It throws one
 * JsonDataException if pdf_url or type is missing. fileName is optional and may reach the
 * constructor as null. toJson writes the three keys in a fixed order.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPdfDownloadActionJsonAdapter : NamedJsonAdapter<PdfDownloadAction>("KotshiJsonAdapter(PdfDownloadAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of("pdf_url", "type", "fileName")

  override fun toJson(writer: JsonWriter, value_: PdfDownloadAction?) {
    if (value_ == null) {
    	writer.nullValue()
    	return
    }
    writer.beginObject()
    writer.name("pdf_url")
    writer.value(value_.pdfUrl)
    writer.name("type")
    writer.value(value_.type)
    writer.name("fileName")
    // fileName can be null here, and writer.value then writes a JSON null. A writer that does not
    // serialize nulls drops that null together with its name.
    writer.value(value_.fileName)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PdfDownloadAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PdfDownloadAction>()

    var pdfUrl: kotlin.String? = null
    var type: kotlin.String? = null
    var fileName: kotlin.String? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pdfUrl = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        1 -> {
          type = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
          }
        }
        2 -> {
          // As with the other keys, an explicit null leaves fileName null, which gives the same
          // result as an absent key.
          fileName = if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          } else {
            reader.nextString()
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

    // Collect every missing required field before failing
    var errorBuilder: StringBuilder? = null
    // Only pdfUrl and type are checked. fileName is left out because the constructor receives it
    // as nullable.
    if (pdfUrl == null) {
      errorBuilder = errorBuilder.appendNullableError("pdfUrl", "pdf_url")
    }
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }

    val result = PdfDownloadAction(
        pdfUrl = pdfUrl!!,
        type = type!!,
        fileName = fileName)
    return result
  }
}
