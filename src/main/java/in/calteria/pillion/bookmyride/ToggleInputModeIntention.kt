/*
 * Intention to toggle the input mode of the given location field.
 */
package `in`.calteria.pillion.bookmyride

data class ToggleInputModeIntention(
  val locationField: LocationField,
) : BookMyRideIntention()
