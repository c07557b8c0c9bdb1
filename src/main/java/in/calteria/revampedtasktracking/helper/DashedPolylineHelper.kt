package `in`.calteria.revampedtasktracking.helper

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil

import `in`.calteria.extensions.isNull

object DashedPolylineHelper {

  private const val NUM_OF_POINTS = 50000

  private const val CURVATURE_MAX = 1.0
  private const val CURVATURE_MIN = 0.0

  private const val HALF = 0.5
  private const val FORTY_DEGREES = 40.0
  private const val NINETY_DEGREES = 90.0

  /**
   * @param start Starting coordinates
   * @param end Ending coordinates
   * @param curvature Amount of curvature. Valid range is [0.0,1.0]; 1.0 gives a half circle.
   * Value out of range gives no points
   * @param polylineOptions display options like color, thickness, etc.
   */
  fun getCurvePoints(start: LatLng?, end: LatLng?, curvature: Double, polylineOptions: PolylineOptions) {
    // Points are appended to the caller's options in place, and an early return leaves them
    // untouched.
    if (start.isNull() || end.isNull() || curvature !in CURVATURE_MIN..CURVATURE_MAX) return

    // zero curvature is the straight chord itself
    if (curvature == CURVATURE_MIN) {
      polylineOptions.add(start!!, end!!)
      return
    }

    // length of chord
    val chord: Double = SphericalUtil.computeDistanceBetween(start!!, end!!)

    // bearing of chord from start to end
    val bearing: Double = SphericalUtil.computeHeading(start, end)

    // coordinates of chord midpoint
    val chordMidpoint: LatLng = SphericalUtil.computeOffset(start, HALF * chord, bearing)

    // distance from the chord midpoint to the center of the arc
    val centerOffset: Double = (1.0 - curvature * curvature) * chord * HALF / (2 * curvature)

    // direction perpendicular to the chord
    val perpendicularBearing: Double =
      if (bearing > FORTY_DEGREES) (bearing + 90) else (bearing - NINETY_DEGREES)

    // With curvature 1.0 the offset is 0 and the radius is chord/2, so the centre is the chord
    // midpoint, giving a half circle. A lower curvature moves the centre outward and enlarges the
    // radius.
    val radius = (1.0 + curvature * curvature) * chord * HALF / (2 * curvature)

    // center of the arc
    val center: LatLng = SphericalUtil.computeOffset(chordMidpoint, centerOffset, perpendicularBearing)

    // center to start bearing
    val centerToStart: Double = SphericalUtil.computeHeading(center, start)
    val centerToEnd: Double = SphericalUtil.computeHeading(center, end)

    // Points are evenly spaced in bearing around the centre. The last point is one step short of
    // centerToEnd, since the loop stops at NUM_OF_POINTS - 1.
    val bearingStep: Double = (centerToEnd - centerToStart) / NUM_OF_POINTS

    var curvaturePoints = mutableListOf<LatLng>()
    var p: LatLng
    for (i in 0 until NUM_OF_POINTS) {
      p = SphericalUtil.computeOffset(center, radius, i * bearingStep + centerToStart)
      curvaturePoints.add(p)
    }
    curvaturePoints.forEach { polylineOptions.add(it) }
  }
}
