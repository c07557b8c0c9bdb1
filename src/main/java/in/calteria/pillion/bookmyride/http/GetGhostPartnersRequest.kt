/*
 * Carries a request id, pickup location, sub-tag, city id and optional context for a
 * ghost-partners lookup.
 */
package `in`.calteria.pillion.bookmyride.http

data class GetGhostPartnersRequest(
    val requestId: String,
    val pickupLocation: PillionLocation,
    val subTag: String,
    val metaData: Meta,
    val context: String?
) {
    data class Meta(
        val cityId: String
    )
}
