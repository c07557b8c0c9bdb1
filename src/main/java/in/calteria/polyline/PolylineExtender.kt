/*
 * Pads a path so it runs from the route's first stop to its last. A point tagged "extended" is
 * prepended or appended whenever the path's own end differs from that stop. Routes with fewer than
 * two stops return the path unchanged.
 */
package `in`.calteria.polyline

import com.google.android.gms.maps.model.LatLng

class PolylineExtender : IPolylineExtender {
    override fun getExtendedPath(route: LinkedHashMap<String, LatLng>,
                                 path: List<Point>): List<Point> {
        val list = mutableListOf<Point>()
        // With an empty route, first() and last() would throw, so this guard must come before
        // them.
        if(route.size<2){
            return path
        }
        if(!isPathStartingAndRouteStartingEqual(route,path)){
            list.add(getStartingExtension(route))
        }
        list.addAll(path)
        if(!isPathEndingAndRouteEndingEqual(route,path)){
            list.add(getEndingExtension(route))
        }
        return list
    }

    override fun getExtendedPathLocationList(route: LinkedHashMap<String, LatLng>,
                                             path: List<Point>): List<LatLng> {
        return getExtendedPath(route,path).map { it.loc }
    }

    private fun getEndingExtension(route: LinkedHashMap<String,LatLng>): Point {
        return Point("extended"
                , route.entries.last().value)
    }

    private fun getStartingExtension(route: LinkedHashMap<String,LatLng>): Point {
        return Point("extended"
                , route.entries.first().value)
    }

    private fun isPathEndingAndRouteEndingEqual(route: LinkedHashMap<String, LatLng>,
                                                path: List<Point>): Boolean {
        // Uses exact LatLng equality, so a path ending even slightly short of the stop still gets
        // an extension. An empty path gives null, which never matches.
        return route.entries.last().value==path.lastOrNull()?.loc
    }

    private fun isPathStartingAndRouteStartingEqual(route: LinkedHashMap<String, LatLng>,
                                                    path: List<Point>): Boolean {
        return route.entries.first().value==path.firstOrNull()?.loc
    }
}
