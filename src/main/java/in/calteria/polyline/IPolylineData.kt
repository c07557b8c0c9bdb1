package `in`.calteria.polyline

import com.google.android.gms.maps.model.LatLng

interface IPolylineData {

    /**
     * A LinkedHashMap, so route stops iterate in insertion order.
     */
    val taskRoute: LinkedHashMap<String, LatLng>

    /**
     * Unlike taskRoute, this may be null.
     */
    val taggedPath: List<Point>?
}
