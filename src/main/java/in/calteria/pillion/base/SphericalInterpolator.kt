/*
 * Finds a point at a given fraction along the great circle between two LatLng positions. It
 * converts both points to unit vectors, weights them by spherical interpolation coefficients, and
 * converts the blended vector back to degrees.
 */
package `in`.calteria.pillion.base

import com.google.android.gms.maps.model.LatLng

class SphericalInterpolator : LatLngInterpolator {

    override fun interpolate(fraction: Float, from: LatLng, to: LatLng): LatLng {
        val fromLat = Math.toRadians(from.latitude)
        val fromLng = Math.toRadians(from.longitude)
        val toLat = Math.toRadians(to.latitude)
        val toLng = Math.toRadians(to.longitude)
        val cosFromLat = Math.cos(fromLat)
        val cosToLat = Math.cos(toLat)

        // Computes Spherical interpolation coefficients.
        val angle = computeAngleBetween(fromLat, fromLng, toLat, toLng)
        val sinAngle = Math.sin(angle)
        // When the points coincide or are antipodal, sin(angle) is near zero and the division
        // below would blow up, so the start point is returned.
        if (sinAngle < 1E-6) {
            return from
        }
        // Fraction 0 gives A=1, B=0 and returns the start; fraction 0.5 weights both points
        // equally by sin(angle/2)/sin(angle).
        val A = Math.sin((1 - fraction) * angle) / sinAngle
        val B = Math.sin(fraction * angle) / sinAngle

        // Converts from polar to vector and interpolate.
        val x = A * cosFromLat * Math.cos(fromLng) + B * cosToLat * Math.cos(toLng)
        val y = A * cosFromLat * Math.sin(fromLng) + B * cosToLat * Math.sin(toLng)
        val z = A * Math.sin(fromLat) + B * Math.sin(toLat)

        // Converts interpolated vector back to polar.
        val lat = Math.atan2(z, Math.sqrt(x * x + y * y))
        val lng = Math.atan2(y, x)
        return LatLng(Math.toDegrees(lat), Math.toDegrees(lng))
    }

    private fun computeAngleBetween(fromLat: Double, fromLng: Double, toLat: Double, toLng: Double): Double {
        // Haversine's formula
        val dLat = fromLat - toLat
        val dLng = fromLng - toLng

        // Returns the central angle between the points in radians.
        return 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2.0) + (Math.cos(fromLat) * Math.cos(toLat) * Math.pow(Math.sin(dLng / 2), 2.0))))
    }
}
