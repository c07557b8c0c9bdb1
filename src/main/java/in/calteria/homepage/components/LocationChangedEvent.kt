/*
 * Home event carrying a new pickup address and whether GPS is on.
 */
package `in`.calteria.homepage.components

import com.calteria.pojo.Addresses

data class LocationChangedEvent(
  val pickupAddress: Addresses,
  val isGpsOn: Boolean
) : HomeEvent
