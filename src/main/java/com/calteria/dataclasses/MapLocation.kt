package com.calteria.dataclasses

import com.calteria.pojo.Addresses
import com.google.android.gms.maps.model.LatLng

/**
 * A class used to store the latitude and longitude of a location. Use [toLatLng], [toAddressesObject] and
 * [toString] to convert the data in this class to other things as required.
 */
data class MapLocation(val latitude: Double, val longitude: Double) {
    fun toAddressesObject(type: String): Addresses {
        val address = Addresses()
        // Double.toString output, e.g. 12.97 becomes "12.97", but very small magnitudes switch to
        // exponent form such as "1.0E-4".
        address.lat = latitude.toString()
        address.lng = longitude.toString()
        address.type = type
        return address
    }

    fun toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }

    /**
     * Debug text only, e.g. "lat = 12.5 lng 77.6".
     */
    override fun toString(): String {
        return "lat = $latitude lng $longitude"
    }
}
