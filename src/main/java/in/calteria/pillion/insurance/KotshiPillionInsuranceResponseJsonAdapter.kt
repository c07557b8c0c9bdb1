/*
 * Converts PillionInsuranceResponse to and from JSON with Moshi, treating all four fields as
 * required. Reading matches keys against a fixed option table, skips unknown keys and explicit
 * nulls, then reports every missing field together in one JsonDataException carrying the reader's
 * path.
 */
package `in`.calteria.pillion.insurance

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPillionInsuranceResponseJsonAdapter : NamedJsonAdapter<PillionInsuranceResponse>(
  "KotshiJsonAdapter(PillionInsuranceResponse)") {
  /**
   * Order fixes the indexes selectName returns: 0 enabled, 1 display_text, 2 url, 3
   * url_description.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "display_text",
      "url", "url_description")

  /**
   * Writes all four properties each time; a null value becomes a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PillionInsuranceResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("enabled")
    writer.value(value_.enabled)
    writer.name("display_text")
    writer.value(value_.display_text)
    writer.name("url")
    writer.value(value_.url)
    writer.name("url_description")
    writer.value(value_.url_description)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PillionInsuranceResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PillionInsuranceResponse>()
    var enabled: Boolean = false
    // The Boolean starts as false, which can't show absence, so this flag records whether enabled
    // was actually read.
    var enabled_set: Boolean = false
    var display_text: String? = null
    var url: String? = null
    var url_description: String? = null
    reader.beginObject()
    fjloop@while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped and leaves the field unset, so it is later reported as
          // missing just like an absent key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@fjloop
          }
          enabled = reader.nextBoolean()
          enabled_set = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@fjloop
          }
          display_text = reader.nextString()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@fjloop
          }
          url = reader.nextString()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue@fjloop
          }
          url_description = reader.nextString()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collects the names of all missing required properties
    var exception: StringBuilder? = null
    // For input holding only enabled and url, display_text and url_description are added to the
    // message and the throw below fires.
    if (!enabled_set) {
      exception = exception.appendNullableError("enabled")
    }
    if (display_text == null) {
      exception = exception.appendNullableError("display_text")
    }
    if (url == null) {
      exception = exception.appendNullableError("url")
    }
    if (url_description == null) {
      exception = exception.appendNullableError("url_description")
    }

    if (exception  != null) {
      throw JsonDataException(exception.append(" (at path ").append(reader.getPath()).append(')').toString())
    }

    // The non-null assertions can't fail here because any null string caused the throw above.
    return PillionInsuranceResponse(
        enabled = enabled,
        display_text = display_text!!,
        url = url!!,
        url_description = url_description!!
    )
  }
}
