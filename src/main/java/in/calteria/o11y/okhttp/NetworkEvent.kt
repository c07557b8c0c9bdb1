/*
 * Records one request's sanitized and raw path, method, response code and elapsed time as an O11y
 * event of type network_request_response.
 */
package `in`.calteria.o11y.okhttp

import `in`.calteria.o11y.Millis
import `in`.calteria.o11y.O11yEvent

data class NetworkEvent(
    val path: O11yPath,
    val httpMethod: String,
    val responseCode: Int,
    val responseTime: Millis
) : O11yEvent {

    /**
     * Code and time are turned into strings here, so every metadata value of this event is a
     * string.
     */
    override fun getMetaData()
        = mapOf(
            "path" to path.sanitized,
            "http_method" to httpMethod,
            "response_code" to responseCode.toString(),
            "response_time" to responseTime.value.toString(),
            "original_captured_to_be_used_in_tests" to path.original
        )

    override fun getType() = "network_request_response"
}
