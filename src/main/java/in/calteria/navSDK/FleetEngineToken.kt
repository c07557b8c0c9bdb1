/*
 * Holds a trip service token, its host and expiry timestamp.
 */
package `in`.calteria.navSDK

data class FleetEngineToken(val tripServiceToken: String, val host: String, val expiryTs: Long)
