/*
 * Wraps a ChooseRecentAddressEvent as a BookMyRideIntention subtype.
 */
package `in`.calteria.pillion.bookmyride

import `in`.calteria.pillion.ChooseRecentAddressEvent

data class ChooseRecentAddressIntention(val chooseRecentAddressEvent: ChooseRecentAddressEvent) :
    BookMyRideIntention()
