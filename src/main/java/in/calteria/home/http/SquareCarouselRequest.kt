/*
 * Request body holding the current location, whose coordinates Moshi serializes under the keys lat
 * and lng.
 */
package `in`.calteria.home.http

import com.squareup.moshi.Json

data class SquareCarouselRequest(val currentLocation: SquareCarouselRequestLocation) {
    data class SquareCarouselRequestLocation(
        @Json(name = "lat") val latitude: Double,
        @Json(name = "lng") val longitude: Double
    )
}
