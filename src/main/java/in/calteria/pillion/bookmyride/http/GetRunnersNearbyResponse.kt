/*
 * Holds the nearby-runners response as immutable data classes: pickup and optional delivery points
 * with serviceability, an optional runner list, ETA fields and display metadata. Only Position
 * converts itself, into a NeoLocation.
 */
package `in`.calteria.pillion.bookmyride.http

import `in`.calteria.pillion.base.NeoLocation

data class GetRunnersNearbyResponse(
    val pickupDetails: GetEtaResponseLocationDetails,
    val deliveryDetails: GetEtaResponseLocationDetails?,
    val runnersList: List<Runner>?,
    val eta: String,
    val seconds: Int,
    val ttl: Int,
    val metaData: MetaData
) {
    data class MetaData(val userId: String,
                        val subTag: String,
                        val partnerIcon: String,
                        val zoomlevel: Int,
                        val cta: String,
                        val SOS: SOS)
    data class SOS(val number: String, val text: String)
    data class Runner(val id: String, val position: Position, val  url: String)
    data class Position(val lat: Double, val lng: Double) {
        /**
         * Passes lat then lng straight through, with no conversion.
         */
        fun toNeoLocation(): NeoLocation {
            return NeoLocation(lat, lng)
        }
    }
    data class GetEtaResponseLocationDetails(val lat: Double, val lng: Double, val serviceability: Serviceability)
    data class Serviceability(val score: Int, val serviceabilityType: String) {}
}
