/*
 * Converts RetryPaymentExtraData to and from a JSON object with three scalar keys, is_linked,
 * token and upi_id. It needs no Moshi instance because no nested adapters are involved. Reading
 * leaves any absent or null key as null and skips unknown keys; writing emits all three keys in
 * the same order.
 */
package com.calteria.newpayments.model.base

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentListData_RetryPaymentExtraDataJsonAdapter : NamedJsonAdapter<PaymentListData.RetryPaymentExtraData>("KotshiJsonAdapter(PaymentListData.RetryPaymentExtraData)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "is_linked",
      "token",
      "upi_id")
  override fun fromJson(reader: JsonReader): PaymentListData.RetryPaymentExtraData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PaymentListData.RetryPaymentExtraData>()
    reader.beginObject()
    var isLinked: Boolean? = null
    var token: String? = null
    var upi_id: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isLinked = reader.nextBoolean()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            token = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            upi_id = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Arguments are positional and must follow the constructor order. Because nulls are passed
    // explicitly, any default declared on the class is not applied, unlike the copy-based approach
    // in the request adapter.
    val _result: PaymentListData.RetryPaymentExtraData = PaymentListData.RetryPaymentExtraData(isLinked, token, upi_id)
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: PaymentListData.RetryPaymentExtraData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("is_linked")
    writer.value(value_.isLinked)
    writer.name("token")
    writer.value(value_.token)
    writer.name("upi_id")
    // The upi_id key is filled from the upiId property, which is the same key that fromJson reads
    // into the upi_id local.
    writer.value(value_.upiId)
    writer.endObject()
  }
}
