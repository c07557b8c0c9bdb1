/*
 * Converts ValidatePaymentMethodRequest to and from JSON with four nullable string keys. toJson
 * writes all four names in a fixed order. fromJson reads keys by index from the options table,
 * ignores unknown ones, and never throws for a missing key. A bit mask records whether card_bin
 * and upi_vpa appeared at all, so that absent ones keep the constructor's defaults instead of
 * being forced to null.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiValidatePaymentMethodRequestJsonAdapter(): NamedJsonAdapter<ValidatePaymentMethodRequest>("KotshiJsonAdapter(ValidatePaymentMethodRequest)") {

  /**
   * Indices 0–3 follow this order, and the mask bits 0x4 and 0x8 correspond to indices 2 and 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("task_reference_id", "invoice_id", "card_bin", "upi_vpa")

  override fun toJson(writer: JsonWriter, value: ValidatePaymentMethodRequest?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("task_reference_id")
    writer.value(value.taskReferenceId)
    writer.name("invoice_id")
    writer.value(value.invoiceId)
    writer.name("card_bin")
    writer.value(value.cardBin)
    writer.name("upi_vpa")
    writer.value(value.upiVpa)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ValidatePaymentMethodRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ValidatePaymentMethodRequest>()
    }
    // Only 0x4 (card_bin) and 0x8 (upi_vpa) are ever set; the first two keys need no tracking
    // because both absence and null leave them null, which is what the constructor receives.
    var fieldsSet = 0
    var _taskReferenceId: String? = null
    var _invoiceId: String? = null
    var _cardBin: String? = null
    var _upiVpa: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null and a missing key end the same way: the local stays null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _taskReferenceId = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _invoiceId = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _cardBin = reader.nextString()
          }
          // The bit is set even for an explicit null. So {"card_bin": null} yields fieldsSet 0x4
          // and cardBin null, while {} yields fieldsSet 0 and keeps the default.
          fieldsSet = fieldsSet or 0x4
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _upiVpa = reader.nextString()
          }
          // Same rule as card_bin, tracked with bit 0x8.
          fieldsSet = fieldsSet or 0x8
        }
        -1 -> {
          // Unknown keys are consumed with their values and ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // card_bin and upi_vpa keep the constructor defaults unless they appeared in the JSON
    val request = ValidatePaymentMethodRequest(
        taskReferenceId = _taskReferenceId,
        invoiceId = _invoiceId
    )
    // `and` binds tighter than `==`, so each test is 0 == (fieldsSet and mask). For example, with
    // fieldsSet 0x8, cardBin keeps request's default and upiVpa takes the parsed value, which may
    // be null.
    return request.copy(
        cardBin = if (0 == fieldsSet and 0x4) request.cardBin else _cardBin,
        upiVpa = if (0 == fieldsSet and 0x8) request.upiVpa else _upiVpa
    )
  }
}
