/*
 * Decodes a failed Retrofit call's error body into a PillionCancellationError with Gson, returning
 * null when the response or body is missing or parsing throws; reading consumes the body.
 */
package `in`.calteria.pillion.cancellation

import com.google.gson.Gson
import retrofit2.HttpException

object PillionCancellationErrorParser {
    fun tryParse(exception: HttpException): PillionCancellationError? {
        exception
                .response()?.
                errorBody()?.
                string()?.
                let {
                    try {
                        return Gson().fromJson(it, PillionCancellationError::class.java)
                    } catch (e: Exception){
                        return null
                    }
                }
        return null
    }
}
