/*
 * Turns an ordered list of route ids into an ordered map of coordinates. PICKUP, DROP and PARTNER
 * come from the given addresses, and every other id comes from the stop markers. Ids without a
 * location are skipped, which parseRouteInfo then rejects.
 */
package `in`.calteria.polyline

import com.calteria.pojo.Stop
import com.google.android.gms.maps.model.LatLng
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import java.util.LinkedHashMap

class RouteParser(
    private val route: List<String>,
    private val mapDataMarkers: Map<String, Stop>?,
    private val pickupAddress: ListingLocation?,
    private val dropAddress: ListingLocation?,
    private val partnerAddress: ListingLocation?,
) {

    private val routeInfoMap = LinkedHashMap<String, LatLng>()


    init {
        for (id in route) {
            when (id) {
                "PICKUP" -> {
                    pickupAddress?.let {
                        routeInfoMap[id] = LatLng(it.lat.toDouble(), it.lng.toDouble())
                    }
                }
                "DROP" -> {
                    dropAddress?.let {
                        routeInfoMap[id] = LatLng(it.lat.toDouble(), it.lng.toDouble())
                    }
                }
                "PARTNER" -> {
                    partnerAddress?.let {
                        routeInfoMap[id] = LatLng(it.lat.toDouble(), it.lng.toDouble())
                    }
                }
                else -> {
                    val stop = mapDataMarkers?.get(id)
                    // A stop is used only when both lat and lng are non-null, and an unknown id is
                    // skipped the same way.
                    if (stop?.lat != null && stop.lng != null) {
                        routeInfoMap[id] = LatLng(stop.lat!!, stop.lng!!)
                    }
                }
            }
        }
    }

    fun parseRouteInfo(): LinkedHashMap<String, LatLng> {
        if (isCompleteRouteInfoPresent())
            return routeInfoMap
        else
            error("Cannot parse an incomplete Route")
    }

    fun isCompleteRouteInfoPresent(): Boolean {
        // Equal sizes mean every id resolved. For route [PICKUP, S1, DROP] with S1 lacking lat,
        // the sizes are 2 and 3, so parseRouteInfo throws IllegalStateException. A repeated id
        // also fails this check.
        return routeInfoMap.size == route.size
    }
}
