package `in`.calteria.pnd.http

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Carries both Moshi and Gson names, so either library maps the same keys; tag and subTag may be
 * null, funnelId and globalTag may not.
 */
data class AnalyticsData(
    @Json(name = "funnel_id")
    @SerializedName("funnel_id")
    val funnelId :String,
    @Json(name = "tag")
    @SerializedName("tag")
    val tag : String?,
    @Json(name = "subTag")
    @SerializedName("subTag")
    val subTag : String?,
    @Json(name = "globalTag")
    @SerializedName("globalTag")
    val globalTag : String
)
