/*
 * Wraps data that may be null: a serviceability flag plus coordinates stored as strings, which
 * Gson reads from the "lat" and "lng" keys.
 */
package `in`.calteria.pillion.bookmyride.http

import com.google.gson.annotations.SerializedName

data class ServiceabilityResponse(
    val data: Data?
) {
    data class Data(
        val isServiceable: Boolean?,
        @SerializedName("lat")
        val latitude: String?,
        @SerializedName("lng")
        val longitude: String?
    )
}
