/*
 * Converts PaymentModeObject to and from JSON using the keys paymentMode, success_message, amount
 * and visibility_status. An absent key falls back to the default of a PaymentModeObject built with
 * no arguments. A key that is present overrides the default, even when its value is a JSON null.
 * toJson writes all four properties in a fixed order and passes null values to the writer
 * unchanged.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentModeObjectJsonAdapter :
    NamedJsonAdapter<PaymentModeObject>("KotshiJsonAdapter(PaymentModeObject)") {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentMode", "success_message",
      "amount", "visibility_status")

  override fun toJson(writer: JsonWriter, paymentModeObject: PaymentModeObject?) {
    if (paymentModeObject == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("paymentMode")
    writer.value(paymentModeObject.paymentMode)
    writer.name("success_message")
    writer.value(paymentModeObject.success_message)
    writer.name("amount")
    writer.value(paymentModeObject.amount)
    writer.name("visibility_status")
    writer.value(paymentModeObject.visibility_status)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PaymentModeObject? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var paymentMode: String? = null
    // Each IsSet flag records that its key appeared, which tells an explicit null apart from a
    // missing key; the nullable value alone cannot show this.
    var paymentModeIsSet = false
    var success_message: String? = null
    var success_messageIsSet = false
    var amount: Double? = null
    var amountIsSet = false
    var visibility_status: String? = null
    var visibility_statusIsSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            paymentMode = reader.nextString()
          }
          paymentModeIsSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            success_message = reader.nextString()
          }
          success_messageIsSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            amount = reader.nextDouble()
          }
          amountIsSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            visibility_status = reader.nextString()
          }
          visibility_statusIsSet = true
        }
        -1 -> {
          // An unknown key: selectName did not consume the name, so the name and its value are
          // both skipped to keep the reader in step.
          reader.skipName()
          reader.skipValue()
        }
        else -> {

        }
      }
    }
    reader.endObject()
    // The no-argument instance supplies the defaults, and copy replaces only the properties whose
    // keys were seen. For example, {"amount":null} yields amount null with the other three at
    // their defaults, while {} yields the defaults unchanged.
    val result = PaymentModeObject()
    return result.copy(
        paymentMode = if (paymentModeIsSet) paymentMode else result.paymentMode,
        success_message = if (success_messageIsSet) success_message else result.success_message,
        amount = if (amountIsSet) amount else result.amount,
        visibility_status = if (visibility_statusIsSet) visibility_status else result.visibility_status
    )
  }
}
