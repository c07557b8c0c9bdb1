/*
 * Records a route's key order and tells whether a new route has the same keys in that order.
 */
package `in`.calteria.polyline

import com.google.android.gms.maps.model.LatLng
import java.util.LinkedHashMap

class PolylineRouteOrderValidator(polylineData: PolylineData) {

    private var routeBuilder = ""

    init {
        for (key in polylineData.route.keys) {
            routeBuilder += key
        }
    }

    fun isValidRoute(newRoute: LinkedHashMap<String, LatLng>): Boolean {
        var newRouteString = ""

        for (key in newRoute.keys) {
            newRouteString += key
        }

        // Both sides are keys joined in order with no separator, e.g. PICKUP then DROP gives
        // "PICKUPDROP".
        return newRouteString == routeBuilder
    }
}
