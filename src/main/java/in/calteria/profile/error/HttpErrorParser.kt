/*
 * Turns a Retrofit HttpException's error body into a server error by parsing it with Moshi as an
 * HttpError and wrapping its error message. It returns null when the response, the body or the
 * parsed object is missing. It also returns null when parsing throws, after recording the
 * exception to Crashlytics.
 */
package `in`.calteria.profile.error

import `in`.calteria.di.JsonParserProvider
import `in`.calteria.errors.ServerErrorResponse
import logging.CrashlyticsLogger
import retrofit2.HttpException

object HttpErrorParser {

    fun tryParse(exception: HttpException): ServerErrorResponse.ServerError? {
        return exception.response()?.errorBody()?.string()?.let {
            try {
                JsonParserProvider.moshi.adapter(HttpError::class.java).fromJson(it)?.let { httpError ->
                    httpError.error?.let { message -> ServerErrorResponse.ServerError.COMPOSE_SERVER_ERROR_OBJECT(message) }
                }
            } catch (exception: Exception) {
                CrashlyticsLogger.recordError(exception)
                null
            }
        }
    }
}
