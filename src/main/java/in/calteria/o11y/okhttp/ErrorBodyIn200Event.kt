/*
 * Describes a 2xx HTTP response whose JSON body still carries keys starting or ending with
 * "error", and turns it into an O11y event. Instances come only from the factory, which asks one
 * shared inspector for those keys and their values. The metadata reports the sanitized and raw
 * path, the method and the code, with the error pairs encoded as one JSON object string.
 */
package `in`.calteria.o11y.okhttp

import okhttp3.Response
import `in`.calteria.o11y.O11yEvent
import org.json.JSONObject

/**
 * <key : String, value : String>
 */
typealias ErrorProperties = List<Pair<String, String>>


/**
 *  Metadata.errorProperties -> List of the keys of the response body starting or ending with "error" and their respective values.
 *  Pair<key, value>.
 */
data class ErrorBodyIn200Event private constructor(
    val path: O11yPath,
    val httpMethod: String,
    val responseCode: Int,
    val errorProperties: ErrorProperties
) : O11yEvent {
    override fun getMetaData()
        = mapOf(
            "path" to path.sanitized,
            "http_method" to httpMethod,
            "response_code" to responseCode,
            "original_captured_to_be_used_in_tests" to path.original,
            "error_properties" to JSONObject(errorProperties.toMap()).toString()
        )

    override fun getType() = "error_body_in_200"

    companion object {

        private val inspector = ErrorBodyIn200Inspector()

        /**
         * Returns null when the inspector finds no error keys, including non-2xx or bodiless
         * responses, so callers record nothing then.
         */
        fun from(path: O11yPath, httpMethod: String, response: Response): ErrorBodyIn200Event? {
            return inspector.inspect(response)
                .takeIf(List<Pair<String, String>>::isNotEmpty)
                ?.let {
                    ErrorBodyIn200Event(
                        path = path, httpMethod = httpMethod,
                        responseCode = response.code, errorProperties = it
                    )
                }
        }
    }
}
