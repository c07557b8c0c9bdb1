/*
 * Moshi-mapped feedback form: a title and description, rating labels, and per-key partner and
 * store option lists.
 */
package com.calteria.pojo

import com.squareup.moshi.Json

/**
 * The outer field and the nested map both read the JSON key rating_data.
 */
data class FeedbackDetails(
    @Json(name = "rating_data") val ratingData: RatingData
) {
    data class RatingData(
        @Json(name = "show_partner")
        val showPartner: Boolean,
        @Json(name = "show_store")
        val showStore: Boolean,
        val header: RatingHeader,
        val rating: Map<String, String>,
        @Json(name = "rating_data")
        val ratingData: Map<String, PartnerStoreRatingOption>
    ) {
        data class RatingHeader(
            val title: String,
            val description: String
        )

        data class PartnerStoreRatingOption(
            val text: String,
            val partner: List<RatingOption>,
            val store: List<RatingOption>
        ) {
            data class RatingOption(
                val text: String,
                val type: String
            )
        }
    }
}
