/*
 * Converts NeoLocation to and from the Maps LatLng, PillionLocation and Addresses types, copying
 * latitude and longitude unchanged.
 */
package `in`.calteria.pillion.base

import com.calteria.pojo.Addresses
import com.google.android.gms.maps.model.LatLng
import `in`.calteria.pillion.bookmyride.http.PillionLocation

fun NeoLocation.toLatLng(): LatLng {
    return LatLng(this.latitude, this.longitude)
}

fun LatLng.toNeoLocation(): NeoLocation {
    return NeoLocation(this.latitude, this.longitude)
}

/**
 * As in NeoAddress.toPillionLocation, the third argument is fixed at 0.0f.
 */
fun NeoLocation.toPillionLocation(): PillionLocation {
    return PillionLocation(latitude, longitude, 0.0f)
}

fun Addresses.toNeoLocation(): NeoLocation = NeoLocation(this.lat.toDouble(), this.lng.toDouble())

fun PillionLocation.toNeoLocation(): NeoLocation = NeoLocation(this.lat, this.lng)
