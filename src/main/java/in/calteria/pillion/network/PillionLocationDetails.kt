/*
 * Holds a location whose coordinates are strings; Gson maps addressLine to the JSON key
 * address_line.
 */
package `in`.calteria.pillion.network

import com.google.gson.annotations.SerializedName

data class PillionLocationDetails(
    val lat: String,
    val lng: String,
    @SerializedName("address_line")
    val addressLine: String?
)
