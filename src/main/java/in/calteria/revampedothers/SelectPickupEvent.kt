/*
 * OthersEvent carrying a pickup location that may be null.
 */
package `in`.calteria.revampedothers

import `in`.calteria.others.RedefinedLocation

data class SelectPickupEvent(val pickupLocation: RedefinedLocation?): OthersEvent
