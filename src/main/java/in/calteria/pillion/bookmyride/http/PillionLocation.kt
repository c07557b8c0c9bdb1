/*
 * Holds a coordinate and bearing; toLatLng keeps only the coordinate.
 */
package `in`.calteria.pillion.bookmyride.http

import com.google.android.gms.maps.model.LatLng

data class PillionLocation(val lat: Double, val lng: Double, val bearing: Float)

fun PillionLocation.toLatLng(): LatLng {
    return LatLng(lat, lng)
}
