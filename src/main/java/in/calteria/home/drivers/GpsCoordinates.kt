/*
 * Holds a location fix, or null coordinates that still record whether GPS is on.
 */
package `in`.calteria.home.drivers

data class GpsCoordinates(
  val latitude: Double?,
  val longitude: Double?,
  val accuracy: Double?,
  val isGpsOn: Boolean
) {

  companion object {
    fun gpsCoordinatesUnavailable(isGpsOn: Boolean) = GpsCoordinates(null, null, null, isGpsOn)

  }
}
