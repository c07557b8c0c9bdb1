/*
 * Projects pin onto the line through two coordinates, treating latitude and longitude as flat x
 * and y values. It returns the foot of the perpendicular only when it lies within the bounding box
 * of the two endpoints, and null otherwise. It uses its own mutable nested Point, which is
 * separate from the tagged package Point.
 */
package `in`.calteria.polyline

import com.google.android.gms.maps.model.LatLng
import kotlin.math.max
import kotlin.math.min

class PointProjector(p1: LatLng, p2: LatLng, val pin: LatLng) {
    private var line1 = Point(p1.latitude, p1.longitude)
    private var line2 = Point(p2.latitude, p2.longitude)


    data class Point(var latitude: Double, var longitude: Double)

    fun projectionOnALineSegment(): LatLng? {
        val selectedPoint = Point(0.0, 0.0)

        // Equal endpoints would make the denominator below zero; shifting one latitude slightly
        // keeps t finite.
        if (line1.latitude == line2.latitude && line1.longitude == line2.longitude) {
            line1.latitude -= .00001 //don't touchit
        }
        // t is the dot product of (pin − line1) with the segment direction, divided by the squared
        // length; it is 0 at line1 and 1 at line2. For line (0,0)–(2,0) and pin (1,5), t = 2/4 =
        // 0.5, giving the projection (1,0).
        val t =
            ((pin.latitude - line1.latitude) * (line2.latitude - line1.latitude) + (pin.longitude - line1.longitude) * (line2.longitude - line1.longitude)) /
                    (Math.pow(line2.latitude - line1.latitude, 2.0) + Math.pow(line2.longitude - line1.longitude, 2.0));

        selectedPoint.latitude = line1.latitude + t * (line2.latitude - line1.latitude)
        selectedPoint.longitude = line1.longitude + t * (line2.longitude - line1.longitude)

        //check if point projection exists between two lines, because sometimes t's value is >1 or < 0
        val minX = min(line1.latitude, line2.latitude)
        val maxX = max(line1.latitude, line2.latitude)
        val minY = min(line1.longitude, line2.longitude)
        val maxY = max(line1.longitude, line2.longitude)
        // The projected point lies on the line, so falling inside the endpoints' bounding box
        // means it lies between them, matching 0 ≤ t ≤ 1.
        val latLngExist = (minX <= selectedPoint.latitude && selectedPoint.latitude <= maxX &&
                minY <= selectedPoint.longitude && selectedPoint.longitude <= maxY)
        return if (latLngExist)
            LatLng(selectedPoint.latitude, selectedPoint.longitude)
        else null

    }
}
