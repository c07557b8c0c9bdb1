/*
 * Runs a suspending Retrofit call and turns every outcome into a Result instead of letting it
 * throw. A successful response with a non-null body becomes success. Any other outcome becomes an
 * error wrapping an ApiException, except cancellation, which is wrapped as it is. HTTP error
 * bodies are parsed with Gson into ErrorResponse, while network and other exceptions get fixed
 * texts. 399 stands in as the code whenever no HTTP status is known.
 */
package `in`.calteria.base

import com.calteria.activities.ChatApplication
import com.google.gson.GsonBuilder
import `in`.calteria.home.ConnectionUtil
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import retrofit2.Response
import logging.AppLogger

abstract class BaseApiSource {

    suspend fun <T : Any> getResult(call: suspend () -> Response<T>): Result<T> {
        // Stays empty when the call throws before any response exists, so those exceptions carry
        // an empty failedUrl.
        var url = ""
        try {
            val response = call.invoke()
            url = response.raw().request.url.toString()
            if (response.isSuccessful) {
                val body = response.body()
                return if (body != null) Result.success(body)
                else {
                    val errorResponse = ErrorResponse("file:///android_asset/error-icons/sleeping-router.png",
                        title = "Something doesn't seem right",
                        type = "EmptyResponseBody",
                        subtitle = "Please retry")
                    // A successful status with no body, such as a 204, is reported as an error
                    // with code 399 rather than as success.
                    error(ApiException(399, errorResponse, url))
                }
            } else {
                val responseCode = response.code()
                val gson = GsonBuilder().serializeNulls().setPrettyPrinting().create()
                    // Reading the error body with string() consumes it, so it is read once and
                    // handed to Gson.
                    val errorBody = response.errorBody()?.string()
                val errorResponse = errorBody?.let {
                    // Malformed JSON makes Gson throw here, and the catch below then reports a
                    // generic APPLICATION_ERROR with 399 instead of the real status.
                    gson.fromJson(it, ErrorResponse::class.java)
                }
                return error(ApiException(responseCode, errorResponse, url))
            }
        } catch (e: Exception) {
            // Starts as the caught exception, so only the cancellation branch, which leaves it
            // alone, returns the original unchanged.
            var exception: Throwable = e
            e.printStackTrace()
            AppLogger.e(e)
            // ConnectException and UnknownHostException map to the same NoNetwork response.
            if (e is ConnectException) {
                val errorResponse = ErrorResponse("file:///android_asset/error-icons/sleeping-router.png",
                    title = "Connection error",
                    type = "NoNetwork",
                    subtitle = "Check your network settings and try again")
                exception = ApiException(399, errorResponse, url)
            } else if (e is UnknownHostException) {
                val errorResponse = ErrorResponse(
                    "file:///android_asset/error-icons/sleeping-router.png",
                    title = "Connection error",
                    type = "NoNetwork",
                    subtitle = "Check your network settings and try again")
                exception = ApiException(399, errorResponse, url)
            } else if(e is HttpException){
                // Unlike the branch above, parse failures here are absorbed by runCatching,
                // leaving errorResponse null.
                val errorResponse = e.response()?.errorBody()?.let {
                    runCatching {
                        GsonBuilder().serializeNulls().setPrettyPrinting().create()
                            .fromJson(it.string(), ErrorResponse::class.java)
                    }.getOrNull()
                }
                // Uses 399 when the HttpException carries no response.
                exception = ApiException(e.response()?.code() ?: 399, errorResponse, url)
            }
            else if(e is CancellationException){
                // cancellation is passed on unchanged
            }
            else if(e is SocketTimeoutException){
                // The reason text embeds the current network info and the exception message, with
                // no image URL.
                val errorResponse = ErrorResponse(
                    null,
                    title = "Something doesn't seem right",
                    type = "APPLICATION_ERROR",
                    reason = """
						{
							"error_type" : "SocketTimeoutException" 
							"network_type" : ${ConnectionUtil.getNetworkInfo(ChatApplication.getInstance())},
							"error_message" : ${e.message}
						}
					""".trimIndent(),
                    subtitle = "Please retry")
                exception = ApiException(399, errorResponse, url)
            }
            else {
                // Every remaining exception, including Gson parse failures from the
                // unsuccessful-response branch, records its class name in reason.
                val errorResponse = ErrorResponse(
                    null,
                    title = "Something doesn't seem right",
                    type = "APPLICATION_ERROR",
                    reason = """
						{
							"error_type" : "${e::class.java.name}" 
							"network_type" : ${ConnectionUtil.getNetworkInfo(ChatApplication.getInstance())},
							"error_message" : ${e.message}
						}
					""".trimIndent(),
                    subtitle = "Please retry")
                exception = ApiException(399, errorResponse, url)
            }
            return error(exception)
        }
    }

    /**
     * Lets each error path produce a Result typed to the caller's T.
     */
    private fun <T : Any> error(exception: Throwable): Result<T> {
        return Result.error(exception)
    }

}
