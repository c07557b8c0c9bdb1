/*
 * Converts the outermost payment page response between JSON and PaymentPageResponse: an invoice_id
 * string plus a paymentPage object. Parsing of the paymentPage object is delegated to the adapter
 * the supplied Moshi instance returns for PaymentPage. Both values are required, and unknown keys
 * are skipped.
 */
package com.calteria.payment.v2.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentPageResponseJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<PaymentPageResponse>("KotshiJsonAdapter(PaymentPageResponse)") {
  private val paymentPageAdapter: JsonAdapter<PaymentPage> =
      moshi.adapter(PaymentPage::class.java, emptySet(), "paymentPage")
  /**
   * The nested object's key is paymentPage, the same as the property name, while the invoice id
   * uses the snake_case key invoice_id.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("invoice_id", "paymentPage")

  override fun fromJson(reader: JsonReader): PaymentPageResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var invoiceId: String? = null
    var paymentPage: PaymentPage? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null invoice_id is treated like an absent one and ends in the required-field error
          // below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          invoiceId = reader.nextString()
        }
        1 -> {
          paymentPage = paymentPageAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only invoiceId passes a separate JSON key, since paymentPage is spelled the same in JSON and
    // Kotlin.
    var errorBuilder: StringBuilder? = null
    if (invoiceId == null) {
      errorBuilder = errorBuilder.appendNullableError("invoiceId", "invoice_id")
    }
    if (paymentPage == null) {
      errorBuilder = errorBuilder.appendNullableError("paymentPage")
    }
    if (errorBuilder != null) {
      throw JsonDataException("$errorBuilder (at path ${reader.path})")
    }
    return PaymentPageResponse(
        invoiceId = invoiceId!!,
        paymentPage = paymentPage!!
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentPageResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("invoice_id")
    writer.value(value.invoiceId)
    writer.name("paymentPage")
    paymentPageAdapter.toJson(writer, value.paymentPage)
    writer.endObject()
  }
}
