package bririfen

import android.location.Location
import `in`.calteria.polyline.Point

/**
 * The partner's recent path; the marker turns to the bearing from the previous point to the last.
 */
class PartnerMarkerState {
    private val path = ArrayList<Point>()

    fun addToPath(point: Point) {
        if (path.isNotEmpty() && path.last().loc == point.loc) return
        path.add(point)
        // Only the last two points give the bearing.
        if (path.size > 2) path.removeAt(0)
    }

    /** Bearing in degrees clockwise from north; 0 until two distinct points are known. */
    fun currentRotation(): Float {
        if (path.size < 2) return 0f
        val from = path[path.size - 2].loc
        val to = path[path.size - 1].loc
        val results = FloatArray(2)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        return results[1]
    }
}
