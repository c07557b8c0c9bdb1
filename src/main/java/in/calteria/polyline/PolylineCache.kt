package `in`.calteria.polyline

/**
 * Polylines kept per task id.
 */
interface PolylineCache {
    fun getPolyline(taskId: String): PolylineData?

    fun insertPolyline(taskId: String, polyline: PolylineData)
}
