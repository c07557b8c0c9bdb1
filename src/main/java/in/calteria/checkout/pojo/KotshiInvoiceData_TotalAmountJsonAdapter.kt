/*
 * Converts InvoiceData.TotalAmount to and from a JSON object with two required strings and one
 * required number. value is a primitive Double, and its default of 0.0 is also a legal amount. For
 * that reason a separate flag records whether the key was actually read, while the strings use
 * null for the same purpose. If any of the three is missing or null, fromJson throws one
 * JsonDataException that lists every missing field.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiInvoiceData_TotalAmountJsonAdapter : NamedJsonAdapter<InvoiceData.TotalAmount>("KotshiJsonAdapter(InvoiceData.TotalAmount)") {
  private val options: JsonReader.Options = JsonReader.Options.of("keyHtml", "valueHtml", "value")

  override fun fromJson(reader: JsonReader): InvoiceData.TotalAmount? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<InvoiceData.TotalAmount>()
    reader.beginObject()
    // 0.0 is only a placeholder. value_isSet, not this number, decides whether an amount arrived,
    // so {"value": 0} is accepted and a missing value is rejected.
    var _value = 0.0
    var value_isSet = false
    var _keyHtml: String? = null
    var _valueHtml: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            _keyHtml = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            _valueHtml = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            // nextDouble throws if the token cannot be read as a number, which ends the parse.
            _value = reader.nextDouble()
            value_isSet = true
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
    var errorBuilder: StringBuilder? = null
    if (_keyHtml == null) {
      errorBuilder = errorBuilder.appendNullableError("keyHtml")
    }
    if (_valueHtml == null) {
      errorBuilder = errorBuilder.appendNullableError("valueHtml")
    }
    if (!value_isSet) {
      errorBuilder = errorBuilder.appendNullableError("value")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    return InvoiceData.TotalAmount(
      keyHtml = _keyHtml!!,
      valueHtml = _valueHtml!!,
      value = _value
    )
  }

  override fun toJson(writer: JsonWriter, totalAmount: InvoiceData.TotalAmount?) {
    when (totalAmount) {
      null -> writer.nullValue()
      else -> {
        writer.beginObject()
        writer.name("keyHtml")
        writer.value(totalAmount.keyHtml)
        writer.name("valueHtml")
        writer.value(totalAmount.valueHtml)
        writer.name("value")
        // This uses the double overload, so a whole amount such as 149 is written as 149.0.
        writer.value(totalAmount.value)
        writer.endObject()
      }
    }
  }
}
