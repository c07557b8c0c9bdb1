/*
 * Intention to search for nearby places for one location field.
 */
package `in`.calteria.pillion.bookmyride

data class NearbySearchIntention(val locationField: LocationField) : BookMyRideIntention()
