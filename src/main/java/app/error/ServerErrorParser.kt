/*
 * Turns a Retrofit HTTP failure's error body into a ServerErrorResponse through Moshi, and checks
 * parsed errors against two sentinel title and type values.
 */
package app.error

import `in`.calteria.di.JsonParserProvider
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNull
import retrofit2.HttpException

object ServerErrorParser {

    fun parse(httpException: HttpException): ServerErrorResponse? {
        val rawString = httpException.response()?.errorBody()?.run {
            string()
        } ?: return null
        // A missing body or any parse failure yields null instead of throwing; the HTTP code and
        // message are copied onto the parsed error before it is wrapped.
        return try {
            JsonParserProvider.moshi.adapter(ServerErrorResponse.ServerError::class.java).fromJson(rawString)?.apply {
                this.httpCode = httpException.code()
                this.httpErrorMessage = httpException.message()
            }?.takeIf { !isNull(it) }?.let { ServerErrorResponse(it) }
        } catch (_: Exception) {
            null
        }
    }

    fun isValidError(e: ServerErrorResponse.ServerError?): Boolean {
        if (!e.isNotNull()) return false

        // Null errors, or ones carrying either sentinel, count as invalid.
        return e?.title != "INVALID_SERVER_ERROR_RESPONSE" &&
            e?.type != "INVALID_SERVER_RESPONSE_TYPE"
    }
}
