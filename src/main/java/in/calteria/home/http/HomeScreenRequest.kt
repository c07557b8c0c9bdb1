/*
 * Defines the home-screen request body: the widget types the client supports plus its location,
 * with latitude and longitude serialized by Moshi under "lat" and "lng".
 */
package `in`.calteria.home.http

import com.squareup.moshi.Json

data class HomeScreenRequest(
  val supportedWidgetTypes: List<String>,
  val currentLocation: CurrentLocation
) {
  data class CurrentLocation(
    @Json(name = "lat")
    val latitude: Double?,
    @Json(name = "lng")
    val longitude: Double?,
    val accuracy: Double?,
    val manual: Boolean,
    val isGpsOn: Boolean
  ) {
    companion object {
      /**
       * Builds a location with no coordinates or accuracy, keeping only the manual and GPS flags.
       */
      fun gpsCoordinatesUnavailable(manual: Boolean, isGpsOn: Boolean): CurrentLocation {
        return CurrentLocation(
          latitude = null,
          longitude = null,
          accuracy = null,
          manual = manual,
          isGpsOn = isGpsOn
        )
      }
    }
  }
}
