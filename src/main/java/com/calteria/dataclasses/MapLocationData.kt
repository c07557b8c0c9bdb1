/*
 * Bundles optional pickup, drop and partner positions, and origin prefers the partner position,
 * then pickup, or else throws.
 */
package com.calteria.dataclasses

data class MapLocationData(
    var pickup: MapLocation? = null,
    var drop: MapLocation? = null,
    var partnerLocation: MapLocation? = null
) {
    val origin: MapLocation
        get() = partnerLocation ?: pickup
        ?: throw IllegalStateException("Both partnerLocation and pickup should be not null")
}
