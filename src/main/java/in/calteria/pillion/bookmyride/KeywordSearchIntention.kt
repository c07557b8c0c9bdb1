/*
 * Intention to search for places by keyword for one location field.
 */
package `in`.calteria.pillion.bookmyride

data class KeywordSearchIntention(
    val keyword: String,
    val locationField: LocationField
) : BookMyRideIntention()
