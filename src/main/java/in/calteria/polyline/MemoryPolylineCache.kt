/*
 * Keeps polylines in an in-process HashMap keyed by task id, reached through one lazily created
 * shared instance.
 */
package `in`.calteria.polyline

class MemoryPolylineCache : PolylineCache {
    private var map: HashMap<String, PolylineData> = HashMap()

    companion object {
        private var sMemoryPolylineCache: MemoryPolylineCache? = null
        // The instance is created on the first call and returned again on every later call.
        fun getInstance(): MemoryPolylineCache {
            if (sMemoryPolylineCache == null) {
                sMemoryPolylineCache = MemoryPolylineCache()
            }
            return sMemoryPolylineCache!!
        }
    }

    override fun getPolyline(taskId: String): PolylineData? {
        return map[taskId]
    }

    override fun insertPolyline(taskId: String, polyline: PolylineData) {
        // Inserting under an existing task id replaces the earlier polyline.
        map[taskId] = polyline
    }
}
