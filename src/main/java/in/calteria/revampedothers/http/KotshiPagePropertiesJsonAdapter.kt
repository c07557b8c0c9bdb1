/*
 * Converts page properties between JSON and PageProperties using inline reads, with no
 * sub-adapters. buttonText and ttlInMillis are required strings. autoScrollToInvoice is an
 * optional boolean. An explicit JSON null for any key counts the same as an absent key.
 */
package `in`.calteria.revampedothers.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPagePropertiesJsonAdapter : NamedJsonAdapter<PageProperties>("KotshiJsonAdapter(PageProperties)") {

  /**
   * Order must match the when indexes: buttonText is 0, ttlInMillis is 1, autoScrollToInvoice is
   * 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buttonText",
      "ttlInMillis",
      "autoScrollToInvoice")

  override fun fromJson(reader: JsonReader): PageProperties? {
    var buttonText: String? = null
    var ttlInMillis: String? = null
    var autoScrollToInvoice: Boolean? = null
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            buttonText = reader.nextString()
          }
        }
        // ttlInMillis is kept as text. Moshi's nextString also accepts a number token, so
        // "ttlInMillis": 30000 becomes "30000".
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ttlInMillis = reader.nextString()
          }
        }
        2 -> {
          // nextBoolean throws on anything but true or false, so a quoted "true" fails the whole
          // read.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            autoScrollToInvoice = reader.nextBoolean()
          }
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var mutable_failOnUnknown: StringBuilder? = null
    // Both required names are checked before throwing, so an empty object reports buttonText and
    // ttlInMillis together with the reader path.
    if (buttonText == null) {
      mutable_failOnUnknown = mutable_failOnUnknown.appendNullableError("buttonText")
    }
    if (ttlInMillis == null) {
      mutable_failOnUnknown = mutable_failOnUnknown.appendNullableError("ttlInMillis")
    }
    if (mutable_failOnUnknown != null) throw JsonDataException(mutable_failOnUnknown.append(" (at path ").append(
        reader.path).append(')').toString())
    return PageProperties(buttonText!!, ttlInMillis!!, autoScrollToInvoice)
  }

  /**
   * autoScrollToInvoice is written with the nullable boolean overload, so a null value becomes a
   * JSON null when the writer serializes nulls.
   */
  override fun toJson(writer: JsonWriter, value: PageProperties?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("buttonText")
    writer.value(value.buttonText)
    writer.name("ttlInMillis")
    writer.value(value.ttlInMillis)
    writer.name("autoScrollToInvoice")
    writer.value(value.autoScrollToInvoice)
    writer.endObject()
  }
}
