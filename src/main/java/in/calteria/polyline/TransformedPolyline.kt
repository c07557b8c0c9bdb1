/*
 * Holds a route path of tagged points and yields only their coordinates.
 */
package `in`.calteria.polyline

import com.google.android.gms.maps.model.LatLng

data class TransformedPolyline(val pathWithTags: List<Point>?) {

    fun removeRouteTags(): List<LatLng>? {
        return pathWithTags?.map {
            return@map it.loc
        }
    }

}
