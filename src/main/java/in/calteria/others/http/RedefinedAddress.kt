/*
 * Maps an address JSON object through Moshi, using @Json to bind short or snake_case keys; addedBy
 * falls back to "user" when the constructor omits it.
 */
package `in`.calteria.others.http

import com.squareup.moshi.Json

data class RedefinedAddress(
    val id: String,
    val tag: String,
    @Json(name = "lat") val latitude: Double,
    @Json(name = "lng") val longitude: Double,
    @Json(name = "apartment_address") val apartmentAddress: String,
    @Json(name = "street_address") val streetAddress: String,
    @Json(name = "address_line") val addressLine: String,
    @Json(name = "type") val locationType: String,
    val landmark: String?,
    val addedBy: String = "user"
)
