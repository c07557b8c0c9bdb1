/*
 * Pairs a map location with a string tag; CROPPED marks a point created by cutting a segment at
 * the partner's position.
 */
package `in`.calteria.polyline

import com.google.android.gms.maps.model.LatLng

data class Point(val tag: String, val loc: LatLng) {
    companion object {
        const val CROPPED = "cropped"
        const val EXTENDED = "extended"
    }
}
