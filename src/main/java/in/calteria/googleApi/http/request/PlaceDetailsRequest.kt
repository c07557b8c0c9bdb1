/*
 * Request body with a place's id, name and address, sending addressText as address_text under Gson
 * and Moshi.
 */
package `in`.calteria.googleApi.http.request

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PlaceDetailsRequest(
    val id: String,
    val name: String,
    @SerializedName("address_text")
    @Json(name = "address_text")
    val addressText: String
)
