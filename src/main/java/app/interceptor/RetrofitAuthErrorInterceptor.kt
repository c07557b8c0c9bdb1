/*
 * Adds the stored user auth token as the Authorization header when one is set, forwards the
 * request, and inspects the response before handing it back. Client errors in the 400–499 range,
 * except 401 and 403, are turned into a flat map of request headers, status, body, timing and
 * network type and passed to CrashlyticsLogger. The body is read with peekBody, so the caller
 * still receives a response whose body has not been consumed. The order is: intercept builds and
 * sends the request, buildErrorParams collects the details, and reportError sends them.
 */
package app.interceptor

import com.calteria.activities.ChatApplication
import com.calteria.utils.AppPreferences
import `in`.calteria.home.ConnectionUtil
import java.io.IOException
import java.net.HttpURLConnection
import logging.CrashlyticsLogger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Use this interceptor for adding the header to every request call if userAuthToken is present.
 */
class RetrofitAuthErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val preferences = AppPreferences.getInstance()

        // The token getter is read twice. If the second read returns null, the elvis fallback
        // sends an empty Authorization header rather than failing.
        val newRequest = if (preferences.userAuthToken != null) {
            originalRequest.newBuilder()
                .header("Authorization", preferences.userAuthToken ?: "")
                .build()
        } else {
            // Without a token the request goes out unchanged.
            originalRequest
        }

        val response = chain.proceed(newRequest)

        // Client errors other than 401/403 are reported with the request details
        if (response.code in 400..499
            && response.code != HttpURLConnection.HTTP_UNAUTHORIZED
            && response.code != HttpURLConnection.HTTP_FORBIDDEN
        ) {
            // peekBody copies the body without consuming the original stream. An IOException while
            // reading becomes the recorded body text and is also logged at verbose level.
            val errorBody = try {
                response.peekBody(Long.MAX_VALUE)?.string()
            } catch (e: IOException) {
                CrashlyticsLogger.verbose("OOM - $e")
                "OOM - $e"
            }
            // Reporting runs before the response is returned, so the caller waits for the map to
            // be built. For example, a 404 is reported, while a 401, a 500 or a 200 is not.
            reportError(buildErrorParams(originalRequest, response, errorBody))
        }
        return response
    }

    /**
     * LinkedHashMap keeps the keys in insertion order. Any header missing from the request becomes
     * an empty string, and a null body becomes an empty string, so every key is always present.
     */
    fun buildErrorParams(request: Request, response: Response, body: String?): MutableMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["error_source_api"] = request.url.toString()
        params["error_api_method"] = request.method
        params["headers_phone_make"] = request.headers.get("PHONE_MAKE") ?: ""
        params["headers_launch_session_id"] = request.headers.get("launchSessionId") ?: ""
        params["headers_user_id"] = request.headers.get("userId") ?: ""
        params["headers_app_version"] = request.headers.get("CLIENT_VERSION") ?: ""
        params["headers_ipAddress"] = request.headers.get("ipAddress") ?: ""
        params["error_http_status_code"] = response.code.toString()
        params["error_body"] = body ?: ""
        params["error_message"] = response.message
        // Both times are the epoch milliseconds written as decimal text.
        params["error_request_time"] = response.sentRequestAtMillis.toString()
        params["error_response_time"] = response.receivedResponseAtMillis.toString()
        params["error_network_type"] =
            ConnectionUtil.getNetworkType(ChatApplication.getInstance())
        return params
    }

    /**
     * The custom keys are set before the Throwable is recorded. The Throwable's message is the
     * class name, not the HTTP error.
     */
    fun reportError(params: MutableMap<String, String>) {
        CrashlyticsLogger.setCustomKeys(params)
        CrashlyticsLogger.recordError(Throwable("RetrofitAuthErrorInterceptor"))
    }
}
