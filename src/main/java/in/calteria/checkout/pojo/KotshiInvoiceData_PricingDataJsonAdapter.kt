/*
 * Converts a pricing block between JSON and InvoiceData.PricingData, reading seven named keys and
 * writing them back in the same order. The nested values (the breakdown list, the right icon and
 * the promo timer) go through adapters that are taken from the Moshi instance once, when this
 * adapter is built. The string fields are read directly. Reading puts each field into a local
 * variable first. The object is built only after a check that breakdownTitle, keyHtml and
 * valueHtml were found; the other four may stay null.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.PromoTimerData
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiInvoiceData_PricingDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<InvoiceData.PricingData>("KotshiJsonAdapter(InvoiceData.PricingData)") {
  /**
   * selectName returns the position of a key in this list, so this order must match the numbered
   * branches in fromJson. Reordering one without the other would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("breakdownTitle", "breakdown", "keyHtml", "valueHtml", 
      "keyRightIcon", "subtitleHtml", "promoTimerData")

  private val breakdownAdapter: JsonAdapter<List<InvoiceData.PricingItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InvoiceData.PricingItem::class.java),
      setOf(), "breakdown")

  private val keyRightIconAdapter: JsonAdapter<InvoiceData.KeyRightIcon?> =
      moshi.adapter(InvoiceData.KeyRightIcon::class.java, setOf(), "keyRightIcon")

  private val promoTimerDataAdapter: JsonAdapter<PromoTimerData?> =
      moshi.adapter(PromoTimerData::class.java, setOf(), "promoTimerData")

  override fun fromJson(reader: JsonReader): InvoiceData.PricingData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<InvoiceData.PricingData>()
    reader.beginObject()
    var _breakdownTitle: String? = null
    var _breakdown: List<InvoiceData.PricingItem>? = null
    var _keyHtml: String? = null
    var _valueHtml: String? = null
    var _keyRightIcon: InvoiceData.KeyRightIcon? = null
    var _subtitleHtml: String? = null
    var _promoTimerData: PromoTimerData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is consumed and ignored, leaving the variable as it was. So {"keyHtml":
          // null} counts as missing, and a key sent first as "a" and then as null keeps "a".
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            _breakdownTitle = reader.nextString()
          }
        }
        // Whatever the nested adapter returns is stored, including null, and a repeated key
        // overwrites the earlier value.
        1 -> _breakdown = breakdownAdapter.fromJson(reader)
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            _keyHtml = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            _valueHtml = reader.nextString()
          }
        }
        4 -> _keyRightIcon = keyRightIconAdapter.fromJson(reader)
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
            _subtitleHtml = reader.nextString()
          }
        }
        6 -> _promoTimerData = promoTimerDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every missing required field is added to one message, so a single exception names them all,
    // for example both keyHtml and valueHtml when neither was sent.
    var errorBuilder: StringBuilder? = null
    if (_breakdownTitle == null) {
      errorBuilder = errorBuilder.appendNullableError("breakdownTitle")
    }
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
    // These non-null assertions cannot fail, because the checks above throw for any required field
    // that is still null.
    return InvoiceData.PricingData(
      breakdownTitle = _breakdownTitle!!,
      breakdown = _breakdown,
      keyHtml = _keyHtml!!,
      valueHtml = _valueHtml!!,
      keyRightIcon = _keyRightIcon,
      subtitleHtml = _subtitleHtml,
      promoTimerData = _promoTimerData
    )
  }

  /**
   * All seven names are written even when an optional value is null; the writer's own null
   * handling decides what appears for them.
   */
  override fun toJson(writer: JsonWriter, data: InvoiceData.PricingData?) {
    when (data) {
      null -> writer.nullValue()
      else -> {
        writer.beginObject()
        writer.name("breakdownTitle")
        writer.value(data.breakdownTitle)
        writer.name("breakdown")
        breakdownAdapter.toJson(writer, data.breakdown)
        writer.name("keyHtml")
        writer.value(data.keyHtml)
        writer.name("valueHtml")
        writer.value(data.valueHtml)
        writer.name("keyRightIcon")
        keyRightIconAdapter.toJson(writer, data.keyRightIcon)
        writer.name("subtitleHtml")
        writer.value(data.subtitleHtml)
        writer.name("promoTimerData")
        promoTimerDataAdapter.toJson(writer, data.promoTimerData)
        writer.endObject()
      }
    }
  }
}
