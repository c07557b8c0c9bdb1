/*
 * Place detail payload with coordinates, identity, address parts and serviceability type. Its
 * camelCase properties map to snake_case JSON keys under both Gson and Moshi annotations.
 */
package `in`.calteria.googleApi.http.response

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * serviceabilityType is the only non-nullable property; every other value may be absent.
 */
data class GooglePlaceDetailResponse(
    @SerializedName("lat")
    @Json(name = "lat")
    val lat: Double?,
    @SerializedName("lng")
    @Json(name = "lng")
    val lng: Double?,
    @SerializedName("id")
    @Json(name = "id")
    val id: String?,
    @SerializedName("name")
    @Json(name = "name")
    val name: String?,
    @SerializedName("address_text")
    @Json(name = "address_text")
    val addressText: String?,
    @SerializedName("serviceability_type")
    @Json(name = "serviceability_type")
    val serviceabilityType: String,
    @SerializedName("city")
    @Json(name = "city")
    val city: String?,
    @SerializedName("state")
    @Json(name = "state")
    val state: String?,
    @SerializedName("country")
    @Json(name = "country")
    val country: String?,
    @SerializedName("postal_code")
    @Json(name = "postal_code")
    val postalCode: String?
)
