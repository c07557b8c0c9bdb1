/*
 * Request body whose ignore and ratingData fields are written to snake_case JSON keys by Moshi.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.Json

data class SubmitCsatRequest(
    val id: String,
    @Json(name = "is_ignore") val ignore: Boolean,
    @Json(name = "rating_data") val ratingData: RatingData?
)
