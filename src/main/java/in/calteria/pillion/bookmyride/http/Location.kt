/*
 * Holds one PillionLocationDetails as a data class property named location.
 */
package `in`.calteria.pillion.bookmyride.http

import `in`.calteria.pillion.network.PillionLocationDetails

data class Location(
        val location: PillionLocationDetails
)
