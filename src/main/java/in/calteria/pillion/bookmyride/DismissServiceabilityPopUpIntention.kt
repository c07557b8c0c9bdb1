/*
 * Intention to dismiss the serviceability popup for one location field.
 */
package `in`.calteria.pillion.bookmyride

internal data class DismissServiceabilityPopUpIntention(val locationField: LocationField) :
    BookMyRideIntention()
