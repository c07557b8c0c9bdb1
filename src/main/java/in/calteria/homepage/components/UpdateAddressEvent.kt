/*
 * Immutable HomeEvent with the current pickup address, which may be null, and a GPS-on flag.
 */
package `in`.calteria.homepage.components

import com.calteria.pojo.Addresses

data class UpdateAddressEvent(
    val currentPickup: Addresses?,
    val isGpsOn: Boolean
) : HomeEvent
