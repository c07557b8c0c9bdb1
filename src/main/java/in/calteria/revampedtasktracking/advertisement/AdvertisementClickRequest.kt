/*
 * Request body for an ad click, sent with the view id as ad_view_id.
 */
package `in`.calteria.revampedtasktracking.advertisement

import com.squareup.moshi.Json

data class AdvertisementClickRequest(
        @Json(name = "ad_view_id")
    val adViewId: String,
)
