/*
 * Store response: the id maps from "dzid" and the optional display name from "display_name", under
 * both Gson and Moshi.
 */
package `in`.calteria.checkout.pojo

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class StoreDetailsResponse(
    @SerializedName("dzid")
    @Json(name = "dzid")
    val dzId: String,
    @SerializedName("display_name")
    @Json(name = "display_name")
    val displayName: String?
)
