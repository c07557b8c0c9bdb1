/*
 * Converts RatingResponse to and from a JSON object with the keys rating_data, tipping_data and
 * partner_data. Each nested value is handled by an adapter taken from the Moshi instance given to
 * the constructor. These three adapters are looked up once, when this adapter is built, and reused
 * on every call. fromJson requires rating_data and accepts the other two keys being absent.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.checkout.pojo.TippingData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRatingResponseJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<RatingResponse>("KotshiJsonAdapter(RatingResponse)") {
  private val ratingDataAdapter: JsonAdapter<FeedbackDetails.RatingData> =
      moshi.adapter<FeedbackDetails.RatingData>(
      FeedbackDetails.RatingData::class.java, setOf(), "ratingData")

  private val tippingDataAdapter: JsonAdapter<TippingData> =
      moshi.adapter<TippingData>(
      TippingData::class.java, setOf(), "tippingData")

  private val partnerDataAdapter: JsonAdapter<PartnerData> =
      moshi.adapter<PartnerData>(
      PartnerData::class.java, setOf(), "partnerData")

  private val options: JsonReader.Options = JsonReader.Options.of("rating_data", "tipping_data",
      "partner_data")

  override fun toJson(writer: JsonWriter, ratingResponse: RatingResponse?) {
    if (ratingResponse == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("rating_data")
    // Each nested value, null or not, is passed straight to its adapter, and that adapter decides
    // how to write it.
    ratingDataAdapter.toJson(writer, ratingResponse.ratingData)
    writer.name("tipping_data")
    tippingDataAdapter.toJson(writer, ratingResponse.tippingData)
    writer.name("partner_data")
    partnerDataAdapter.toJson(writer, ratingResponse.partnerData)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): RatingResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var ratingData: FeedbackDetails.RatingData? = null
    var tippingData: TippingData? = null
    var partnerData: PartnerData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested adapter consumes the whole value, and its result is stored as is; if it
        // returns null for rating_data, the check below reports the key as missing.
        0 -> ratingData = ratingDataAdapter.fromJson(reader)
        1 -> tippingData = tippingDataAdapter.fromJson(reader)
        2 -> partnerData = partnerDataAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        else -> {

        }
      }
    }
    reader.endObject()
    var _missingFields: StringBuilder? = null
    if (ratingData == null) {
      // Both the property name and its JSON key are passed because they differ here.
      _missingFields = _missingFields.appendNullableError("ratingData", "rating_data")
    }
    if (_missingFields != null) {
      throw JsonDataException(_missingFields.toString() + " (at path " + reader.path + ")")
    }
    // tippingData and partnerData stay null when their keys are absent, because no check is made
    // for them.
    return RatingResponse(
        ratingData = ratingData!!,
        tippingData = tippingData,
        partnerData = partnerData
    )
  }
}
