/*
 * Converts between PaymentListData.RetryPaymentMethod and a JSON object with eight keys, matching
 * names when reading against a fixed Options table. While reading, each key's value goes into a
 * local: plain strings are read directly, and extraData, cardDetail, title and subtitle are handed
 * to Moshi adapters created once in the constructor. After the object closes, payment_method and
 * title must both have been found; otherwise a single JsonDataException names every missing one
 * along with the reader path. The object is then built without the button title, which is applied
 * in a second step through copy.
 */
package com.calteria.newpayments.model.base

import com.calteria.newpayments.utils.CardDataQP
import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [PaymentListData.RetryPaymentMethod].
 */
@Suppress("ClassName")
class KotshiPaymentListData_RetryPaymentMethodJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PaymentListData.RetryPaymentMethod>("KotshiJsonAdapter(PaymentListData.RetryPaymentMethod)") {

  /**
   * The delegate adapters are looked up from the Moshi instance once, at construction, and reused
   * for every toJson and fromJson call.
   */
  private val extraDataAdapter: JsonAdapter<PaymentListData.RetryPaymentExtraData?> = moshi.adapter(PaymentListData.RetryPaymentExtraData::class.java, emptySet(), "extraData")
  private val cardDetailAdapter: JsonAdapter<CardDataQP?> = moshi.adapter(CardDataQP::class.java, emptySet(), "cardDetail")
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")
  private val subtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(), "subtitle")
  /**
   * The order of these names fixes the indices that selectName returns in fromJson, so a name
   * added here needs a matching branch at the same index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method", "button_title", "tag", "extraData", "cardDetail", "icon_url", "title", "subtitle")

  /**
   * Every key is written, including nullable ones, so output always carries the same eight names
   * whether or not they hold values.
   */
  override fun toJson(writer: JsonWriter, instance: PaymentListData.RetryPaymentMethod?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("payment_method")
    writer.value(instance.paymentMethod)
    writer.name("button_title")
    writer.value(instance.buttonTitle)
    writer.name("tag")
    writer.value(instance.tag)
    writer.name("extraData")
    extraDataAdapter.toJson(writer, instance.extraData)
    writer.name("cardDetail")
    cardDetailAdapter.toJson(writer, instance.cardDetail)
    writer.name("icon_url")
    writer.value(instance.iconUrl)
    writer.name("title")
    titleAdapter.toJson(writer, instance.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, instance.subtitle)
    writer.endObject()
  }

  /**
   * A JSON null returns null; anything else must be an object, which is consumed in full.
   */
  override fun fromJson(reader: JsonReader): PaymentListData.RetryPaymentMethod? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PaymentListData.RetryPaymentMethod>()
    }

    reader.beginObject()

    // Kept apart from the constructor locals because it is passed to copy rather than to the
    // constructor.
    var buttonTitle: String? = null

    // temporary local variables for each constructor parameter
    var paymentMethod: String? = null
    var tag: String? = null
    var extraData: PaymentListData.RetryPaymentExtraData? = null
    var cardDetail: CardDataQP? = null
    var iconUrl: String? = null
    var title: SpanText? = null
    var subtitle: SpanText? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null is skipped rather than stored, so the local keeps any value set by
            // an earlier duplicate key; button_title, tag and icon_url follow the same pattern.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              paymentMethod = reader.nextString()
            }
          }
        1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              buttonTitle = reader.nextString()
            }
          }
        2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              tag = reader.nextString()
            }
          }
        3 -> extraData = extraDataAdapter.fromJson(reader)
        4 -> cardDetail = cardDetailAdapter.fromJson(reader)
        5 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              iconUrl = reader.nextString()
            }
          }
        // If the title adapter yields null, title stays null and the required check below rejects
        // the object.
        6 -> title = titleAdapter.fromJson(reader)
        7 -> subtitle = subtitleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it fails to match, so both the name and its value
          // are skipped to reach the next key.
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Verify that all required fields are non-null.
    var errorBuilder: StringBuilder? = null
    // Starting from a null builder, each missing required field extends the message, so an object
    // lacking both payment_method and title fails once with both named.
    if (paymentMethod == null) errorBuilder = null.appendNullableError("paymentMethod", "payment_method")
    if (title == null) errorBuilder = errorBuilder.appendNullableError("title")
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The !! operators here cannot throw, because a null paymentMethod or title has already raised
    // the exception above.
    val result = PaymentListData.RetryPaymentMethod(
        paymentMethod = paymentMethod!!,
        tag = tag,
        extraData = extraData,
        cardDetail = cardDetail,
        iconUrl = iconUrl,
        title = title!!,
        subtitle = subtitle
    )

    // button_title is applied afterwards so that a missing value keeps the constructor's default.
    return result.copy(buttonTitle = buttonTitle ?: result.buttonTitle)
  }
}
