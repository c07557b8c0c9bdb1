/*
 * Turns a failure into a short analytics label, grouping JSON-parse and end-of-stream errors under
 * one label.
 */
package `in`.calteria.revampedtasktracking.helper

import com.squareup.moshi.JsonEncodingException

import java.io.EOFException
import java.net.MalformedURLException

object LottieFailureHelper {
    /**
     * A missing message still appears, as "Unknown Error:null".
     */
    fun getErrorMessageForAnalytics(throwable: Throwable) = when (throwable) {
        is JsonEncodingException,
        is EOFException -> "ParserError"
        is MalformedURLException -> "InvalidAnimationUrl"
        else -> "Unknown Error:${throwable.message}"
    }
}
