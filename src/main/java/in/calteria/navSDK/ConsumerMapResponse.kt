/*
 * Response wrapper: optional token, optional error message, integer status.
 */
package `in`.calteria.navSDK

data class ConsumerMapResponse(val data: FleetEngineToken?, val error: String?, val status: Int)
