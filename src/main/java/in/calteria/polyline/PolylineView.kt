package `in`.calteria.polyline

/**
 * Where PolylineController draws the polyline of a task.
 */
interface PolylineView {
    fun renderPolyline(transformedPolyline: TransformedPolyline)

    fun erasePolyline()
}
