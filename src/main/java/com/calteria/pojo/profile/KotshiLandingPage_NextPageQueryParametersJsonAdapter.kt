/*
 * Converts LandingPage.NextPageQueryParameters to and from JSON. fromJson reads referralCode, lat
 * and lng as strings and tracks which keys appeared. It then copies those values onto a default
 * instance. toJson writes all three keys, including null values.
 */
package com.calteria.pojo.profile

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLandingPage_NextPageQueryParametersJsonAdapter :
    NamedJsonAdapter<LandingPage.NextPageQueryParameters>(
        "KotshiJsonAdapter(LandingPage.NextPageQueryParameters)") {

  /**
   * selectName returns 0, 1 and 2 for referralCode, lat and lng, in that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("referralCode", "lat",
      "lng")

  override fun fromJson(reader: JsonReader): LandingPage.NextPageQueryParameters? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<LandingPage.NextPageQueryParameters>()
    }

    reader.beginObject()
    // Each flag separates a key sent as null from a key left out. Only a key sent as null replaces
    // the default with null.
    var isReferralCodeSet = false
    var lat: String? = null
    var isLatSet = false
    var lng: String? = null
    var isLngSet = false
    var referralCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else referralCode = reader.nextString()
          isReferralCodeSet = true
        }
        1 -> {
          // Moshi's nextString also accepts a numeric token, so a payload of {"lat": 12.5} stores
          // the string "12.5".
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else lat = reader.nextString()
          isLatSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else lng = reader.nextString()
          isLngSet = true
        }
        -1 -> {
          //unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No key is required here, so an empty object {} returns the default instance unchanged.
    val result = LandingPage.NextPageQueryParameters()
    return result.copy(
        referralCode = if (isReferralCodeSet) referralCode else result.referralCode,
        lat = if (isLatSet) lat else result.lat,
        lng = if (isLngSet) lng else result.lng
    )
  }

  override fun toJson(writer: JsonWriter, value: LandingPage.NextPageQueryParameters?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("referralCode")
    writer.value(value.referralCode)
    writer.name("lat")
    writer.value(value.lat)
    writer.name("lng")
    writer.value(value.lng)
    writer.endObject()
  }
}
