package `in`.calteria.polyline

/**
 * Turns a route polyline into the path that is drawn.
 */
interface PolylineTransformer {
    fun transform(polylineData: IPolylineData): TransformedPolyline
}
