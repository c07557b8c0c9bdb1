/*
 * Moshi shape of one task page: its listings plus an optional cursor for the next page.
 */
package `in`.calteria.revampedorderlisting.data.remote

import com.squareup.moshi.Json

data class OrderListingsResponse(
    @Json(name = "next")  val nextPage: String? = null,
    @Json(name = "tasks") val listings: List<ListingData>,
)
