/*
 * Intention asking the booking flow to retry for the given location field.
 */
package `in`.calteria.pillion.bookmyride

data class RetryIntention(
  val locationField: LocationField,
) : BookMyRideIntention()
