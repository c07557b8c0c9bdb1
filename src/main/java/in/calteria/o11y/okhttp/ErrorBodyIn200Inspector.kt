package `in`.calteria.o11y.okhttp

import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Inspects the response issued by an API and collects the keys of its JSON body which start or end with "error", with their values
 */
class ErrorBodyIn200Inspector {

    fun inspect(response: Response): ErrorProperties {
        // Inspection runs only when body is non-null and code falls within 200..299 inclusive;
        // otherwise the result is an empty list.
        if (isNon200ResponseOrResponseWithoutBody(response)) return noErrorKeys
        return try {
            val peekBody = response.peekBody(Long.MAX_VALUE)
            // peekBody.string() creates a string in memory from the buffered source.
            val jObj = JSONObject(peekBody.string())
            // case-insensitive search required as only certain keys end with the word error and certain keys start with it,
            // in all cases these keys may have "error" suffix/prefix in various cases
            keys(jObj)
                .filter { isErrorKey(it) }
                // no reason to include error keys with null as their values.
                .filterNot(jObj::isNull)
                .map { it to jObj.valueAsString(it) }
        } catch (e: JSONException) {
            // Bodies that are not a JSON object, including a top-level JSON array, end up here as
            // no error keys. Only JSONException is caught; other failures propagate.
            Timber.e(e, "Can ignore this safely, not valid JSON.")
            noErrorKeys
        }
    }

    private fun keys(jsonObject: JSONObject) = jsonObject.keys().asSequence().toList()

    /**
     * Nested objects and arrays become their JSON text; numbers and booleans become their plain
     * string form.
     */
    private fun JSONObject.valueAsString(key: String) = get(key).toString()

    /**
     * Keys such as "error", "errorCode", "ERROR_MSG" and "lastError" match, while "myErrorCode"
     * does not.
     */
    private fun isErrorKey(key: String): Boolean =
        key.startsWith(keyError, ignoreCase = true) || key.endsWith(keyError, ignoreCase = true)

    private fun isNon200ResponseOrResponseWithoutBody(response: Response): Boolean =
        response.body == null
            || response.code < httpCodeOkLowerBound
            || response.code > httpCodeOkUpperBound

    private companion object {
        val noErrorKeys = emptyList<Pair<String, String>>()
        const val keyError = "error"
        const val httpCodeOkLowerBound = 200
        const val httpCodeOkUpperBound = 299
    }
}
