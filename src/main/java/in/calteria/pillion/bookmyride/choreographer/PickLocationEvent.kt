/*
 * An event carrying a picked address, the location field it fills and its location type.
 */
package `in`.calteria.pillion.bookmyride.choreographer

import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.bookmyride.LocationField

data class PickLocationEvent(
    val field: LocationField,
    val address: NeoAddress,
    val locationType: LocationType,
)
