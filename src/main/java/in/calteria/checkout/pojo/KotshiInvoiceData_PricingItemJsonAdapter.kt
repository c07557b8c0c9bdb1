/*
 * Reads and writes InvoiceData.PricingItem, the element type of the pricing breakdown list, as a
 * flat JSON object of three strings. fromJson collects keyHtml, valueHtml and subtitleHtml into
 * locals and rejects the object if either of the first two is absent or null. Only then does it
 * build the item. toJson writes the same three names back.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiInvoiceData_PricingItemJsonAdapter : NamedJsonAdapter<InvoiceData.PricingItem>("KotshiJsonAdapter(InvoiceData.PricingItem)") {
  /**
   * The indices 0 to 2 that selectName returns follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("keyHtml", "valueHtml", "subtitleHtml")

  override fun fromJson(reader: JsonReader): InvoiceData.PricingItem? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<InvoiceData.PricingItem>()
    reader.beginObject()
    var _keyHtml: String? = null
    var _valueHtml: String? = null
    var _subtitleHtml: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null value is skipped rather than stored, so it later fails the required check just
          // as an absent key does.
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            _keyHtml = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            _valueHtml = reader.nextString()
          }
        }
        // subtitleHtml is optional: a null or absent value leaves it null without an error.
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            _subtitleHtml = reader.nextString()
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
    // The message lists each missing field and then the reader's path, for example both keyHtml
    // and valueHtml for an empty object {}.
    var errorBuilder: StringBuilder? = null
    if (_keyHtml == null) {
      errorBuilder = errorBuilder.appendNullableError("keyHtml")
    }
    if (_valueHtml == null) {
      errorBuilder = errorBuilder.appendNullableError("valueHtml")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    return InvoiceData.PricingItem(
      keyHtml = _keyHtml!!,
      valueHtml = _valueHtml!!,
      subtitleHtml = _subtitleHtml
    )
  }

  override fun toJson(writer: JsonWriter, pricingItem: InvoiceData.PricingItem?) {
    when (pricingItem) {
      null -> writer.nullValue()
      else -> {
        writer.beginObject()
        writer.name("keyHtml")
        writer.value(pricingItem.keyHtml)
        writer.name("valueHtml")
        writer.value(pricingItem.valueHtml)
        writer.name("subtitleHtml")
        writer.value(pricingItem.subtitleHtml)
        writer.endObject()
      }
    }
  }
}
