/*
 * Computes a position below the southernmost of a set of locations. It finds the points with the
 * highest and lowest latitude, then places a point 0.37 of their latitude span under the lowest
 * one, at the highest point's longitude.
 */
package `in`.calteria.revampedtasktracking.helper

import com.google.android.gms.maps.model.LatLng

object InvisibleMarkerCalculationHelper {

    private const val LATITUDE_MULTIPLIER = 0.37f

    private fun getTopLocation(latLngList: List<LatLng>): LatLng? {
        // Fewer than two locations yield null, so a single location gives no marker.
        if (latLngList.size < 2) return null
        var topLatLng: LatLng? = null
        latLngList.forEach {
            if (topLatLng == null || it.latitude > topLatLng!!.latitude) topLatLng = it
        }
        return topLatLng
    }

    private fun getBottomLocation(latLngList: List<LatLng>): LatLng? {
        if (latLngList.size < 2) return null
        var bottomLatLng: LatLng? = null
        latLngList.forEach {
            if (bottomLatLng == null || it.latitude < bottomLatLng!!.latitude) bottomLatLng = it
        }
        return bottomLatLng
    }

    private fun getCorrectedLatitude(topLatLngLattitude: Double, bottomLatLngLattitude: Double): Double {
        // With top 12.0 and bottom 11.0, the result is 11.0 - 1.0 * 0.37 = 10.63.
        return bottomLatLngLattitude - ((topLatLngLattitude - bottomLatLngLattitude) * LATITUDE_MULTIPLIER)
    }

    fun getInvisibleMarkerCoordinates(locations: List<LatLng>): LatLng? {
        val topLatLng = getTopLocation(locations)
        topLatLng ?: return null
        val bottomLatLng = getBottomLocation(locations)
        bottomLatLng ?: return null
        return LatLng(
            getCorrectedLatitude(topLatLng.latitude, bottomLatLng.latitude),
            topLatLng.longitude
        )
    }
}
