/*
 * Converts OfferDetails to and from JSON with four integer fields and an interstitial object.
 * fromJson keeps a presence flag for every field, builds OfferDetails with its no-argument
 * constructor, and then uses copy to replace each field whose key appeared. As a result, absent
 * keys keep their constructor defaults, while keys given as null set the field to null. toJson
 * writes the four integers, falling back to nullValue for null ones, and hands interstitial to the
 * InterstitialData adapter from Moshi.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOfferDetailsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OfferDetails>("KotshiJsonAdapter(OfferDetails)") {

  private val interstitialAdapter: JsonAdapter<InterstitialData> = moshi.adapter(
      InterstitialData::class.java,
          setOf(),
      "interstitial")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "maxDiscount",
      "percentageDiscount",
      "offerId",
      "minCartAmount",
      "interstitial")

  override fun fromJson(reader: JsonReader): OfferDetails? {

    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    // Each field has a value and a presence flag, because null alone cannot tell an absent key
    // from a key set to null.
    var maxDiscount: kotlin.Int? = null
    var maxDiscountIsPresent: kotlin.Boolean = false
    var percentageDiscount: kotlin.Int? = null
    var percentageDiscountIsPresent: kotlin.Boolean = false
    var offerId: kotlin.Int? = null
    var offerIdIsPresent: kotlin.Boolean = false
    var minCartAmount: kotlin.Int? = null
    var minCartAmountIsPresent: kotlin.Boolean = false
    var interstitial: InterstitialData? = null
    var interstitialIsPresent: kotlin.Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              // nextInt throws JsonDataException for a number that is not an integer or is outside
              // Int range, such as 12.5 or 3000000000. A numeric string such as "12" is accepted.
              maxDiscount = reader.nextInt()
            }
            // The flag is set after either branch, so a null value counts as present and clears
            // any default.
            maxDiscountIsPresent = true
        }
        1 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              percentageDiscount = reader.nextInt()
            }
            percentageDiscountIsPresent = true
        }
        2 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              offerId = reader.nextInt()
            }
            offerIdIsPresent = true
        }
        3 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              minCartAmount = reader.nextInt()
            }
            minCartAmountIsPresent = true
        }
        4 -> {
          // Null tokens are also passed to the InterstitialData adapter, and its result, null or
          // not, replaces the default.
          interstitial = interstitialAdapter.fromJson(reader)
          interstitialIsPresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = OfferDetails(
    )
    // For example, {"offerId":7,"maxDiscount":null} gives offerId 7 and maxDiscount null, while
    // percentageDiscount, minCartAmount and interstitial keep the values from the constructor.
    return result.copy(
    maxDiscount = if (maxDiscountIsPresent) maxDiscount else result.maxDiscount,
    percentageDiscount = if (percentageDiscountIsPresent) percentageDiscount else result.percentageDiscount,
    offerId = if (offerIdIsPresent) offerId else result.offerId,
    minCartAmount = if (minCartAmountIsPresent) minCartAmount else result.minCartAmount,
    interstitial = if (interstitialIsPresent) interstitial else result.interstitial)
  }

  override fun toJson(writer: JsonWriter, value: OfferDetails?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("maxDiscount")
    // A null integer is written with nullValue, and a present one is written as a number.
    if (value.maxDiscount != null) {
      writer.value(value.maxDiscount)
    } else {
      writer.nullValue()
    }
    writer.name("percentageDiscount")
    if (value.percentageDiscount != null) {
      writer.value(value.percentageDiscount)
    } else {
      writer.nullValue()
    }
    writer.name("offerId")
    if (value.offerId != null) {
      writer.value(value.offerId)
    } else {
      writer.nullValue()
    }
    writer.name("minCartAmount")
    if (value.minCartAmount != null) {
      writer.value(value.minCartAmount)
    } else {
      writer.nullValue()
    }
    writer.name("interstitial")
    // interstitial goes through its adapter, which decides how a null value is written.
    interstitialAdapter.toJson(writer, value.interstitial)
    writer.endObject()
  }
}
