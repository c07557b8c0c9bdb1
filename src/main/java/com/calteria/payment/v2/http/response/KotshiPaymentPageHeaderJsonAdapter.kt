/*
 * Converts a payment page header between JSON and PaymentPageHeader with Moshi's streaming reader
 * and writer. Reading walks the object once and stores each known key in a local variable, then
 * checks the required values and builds the object. Writing emits the same four keys in a fixed
 * order. Nested subTitle and totalSaving values go through adapters obtained from the Moshi
 * instance passed to the constructor.
 */
package com.calteria.payment.v2.http.response

import com.calteria.payment.http.TextComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentPageHeaderJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<PaymentPageHeader>("KotshiJsonAdapter(PaymentPageHeader)") {
  private val subTitleAdapter: JsonAdapter<TextComponent?> =
      moshi.adapter(TextComponent::class.java, emptySet(), "subTitle")
  private val cartSavingDetailAdapter: JsonAdapter<CartSavingDetail?> =
      moshi.adapter(CartSavingDetail::class.java, emptySet(), "cartSavingDetail")
  /**
   * The index of each name here is the branch number in fromJson, so reordering or inserting names
   * means renumbering those branches; the JSON keys totalSaving and display_amount fill
   * cartSavingDetail and amount.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "subTitle", "totalSaving", "display_amount")

  override fun fromJson(reader: JsonReader): PaymentPageHeader? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var title: String? = null
    var subTitle: TextComponent? = null
    var cartSavingDetail: CartSavingDetail? = null
    var amount: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed and ignored, leaving title null, so {"title": null} fails
          // the required check just as a missing key does.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          title = reader.nextString()
        }
        1 -> {
          subTitle = subTitleAdapter.fromJson(reader)
        }
        2 -> {
          cartSavingDetail = cartSavingDetailAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          amount = reader.nextString()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run before anything is thrown, so one JsonDataException names every absent
    // required field, followed by the reader path.
    var errorBuilder: StringBuilder? = null
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }
    if (subTitle == null) {
      errorBuilder = errorBuilder.appendNullableError("subTitle")
    }
    if (errorBuilder != null) {
      throw JsonDataException("$errorBuilder (at path ${reader.path})")
    }
    return PaymentPageHeader(
        title = title!!,
        subTitle = subTitle!!,
        cartSavingDetail = cartSavingDetail,
        amount = amount
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentPageHeader?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("subTitle")
    subTitleAdapter.toJson(writer, value.subTitle)
    writer.name("totalSaving")
    cartSavingDetailAdapter.toJson(writer, value.cartSavingDetail)
    writer.name("display_amount")
    writer.value(value.amount)
    writer.endObject()
  }
}
