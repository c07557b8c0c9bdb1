/*
 * Holds the immutable inputs EtaDriver uses to build ETA requests and its first delay.
 */
package `in`.calteria.pillion.ridecharges.driver

import `in`.calteria.pillion.base.NeoLocation

class EtaDriverParams(
    val taskId: String,
    val from: NeoLocation,
    val whereTo: NeoLocation,
    val created: Long,
    val initialTtl: Long?)
