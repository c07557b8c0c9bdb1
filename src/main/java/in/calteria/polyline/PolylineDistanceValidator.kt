/*
 * Decides whether a pin is near a path by taking the smallest PolyUtil.distanceToLine over all
 * consecutive segments and comparing it with a tolerance, 200 metres by default.
 */
package `in`.calteria.polyline

import com.google.maps.android.PolyUtil
import com.google.android.gms.maps.model.LatLng

class PolylineDistanceValidator(private val tolerance: Double = DEFAULT_ROUTE_TOLERANCE) {

    /**
     * A path of 0 or 1 points has no segments, so the range is empty and Double.MAX_VALUE makes
     * the check fail.
     */
    private fun minimumDistanceFromPolyline(pin: LatLng,
                                            polylinePath: List<LatLng>): Double {
        return if (polylinePath.size == 2) PolyUtil.distanceToLine(
            pin,
                polylinePath[0],
                polylinePath[1])
        else (0..polylinePath.size - 2).map {
            PolyUtil.distanceToLine(
                    pin,
                    polylinePath[it],
                    polylinePath[it + 1])
        }.minOrNull() ?: Double.MAX_VALUE
    }

    fun
            doesPinLieOnPolyline(pin: LatLng,
                                          path: List<LatLng>): Boolean =
            minimumDistanceFromPolyline(pin, path) < tolerance

    companion object {
        const val DEFAULT_ROUTE_TOLERANCE = 200.0
    }
}
