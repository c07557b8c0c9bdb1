/*
 * Location that Moshi maps from the JSON keys lat, lng, cityId and areaId, each of which may be
 * null.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.Json

data class UserLocation(
    @Json(name = "lat") val lat: Double?,
    @Json(name = "lng") val lng: Double?,
    @Json(name = "cityId") val cityId: Int?,
    @Json(name = "areaId") val areaId: Int?
)
