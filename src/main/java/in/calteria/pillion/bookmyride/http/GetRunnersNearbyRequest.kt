/*
 * Groups a pickup location, an optional delivery location and user metadata into one value.
 */
package `in`.calteria.pillion.bookmyride.http

import `in`.calteria.pillion.network.PillionLocationDetails

data class GetRunnersNearbyRequest(
    val pickupDetails: PillionLocationDetails,
    val deliveryDetails: PillionLocationDetails? = null,
    val metaData: Metadata
) {

    data class Metadata(
        val subTag: String = "Pillion",
        val userId: String
    )
}
