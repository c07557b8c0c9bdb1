/*
 * Moshi maps the JSON keys rating_data, tipping_data and partner_data onto these three fields.
 */
package com.calteria.pojo

import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.TippingData

/**
 * Rating data must be present and non-null, while tipping and partner data may be null.
 */
data class RatingResponse(
    @Json(name = "rating_data")
    val ratingData: FeedbackDetails.RatingData,
    @Json(name = "tipping_data")
    val tippingData: TippingData?,
    @Json(name = "partner_data")
    val partnerData: PartnerData?
)
