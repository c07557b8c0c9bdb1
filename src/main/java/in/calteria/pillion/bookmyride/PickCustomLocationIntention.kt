/*
 * Intention to pick a custom location for one location field.
 */
package `in`.calteria.pillion.bookmyride

data class PickCustomLocationIntention(val locationField: LocationField) : BookMyRideIntention()
