/*
 * Event pairing a location field with a chosen recent address.
 */
package `in`.calteria.pillion

import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.bookmyride.LocationField

data class ChooseRecentAddressEvent(val locationField: LocationField, val address: NeoAddress)
