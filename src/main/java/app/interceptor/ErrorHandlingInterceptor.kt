/*
 * Adds credential headers to every outgoing request and reports failures of the call before
 * rethrowing them. Unknown-host failures are logged, shown as a connection toast and tracked as
 * such. Any other exception is tracked as an API error, and the header names are passed to
 * CrashlyticsLogger with their values masked.
 */
package app.interceptor

import app.network.ApiHeaders
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import java.net.UnknownHostException
import logging.CrashlyticsLogger

class ErrorHandlingInterceptor : Interceptor {

    /**
     * Declared to return Response but always throws, so it can serve as the value of the catch
     * branch.
     */
    fun handleException(exception: Exception, url: String, headers: Map<String, String>): Response {
        Analytics.trackApiError(url, null)
        CrashlyticsLogger.setCustomKeys(headers.mapValues { "<redacted>" })
        throw exception
    }

    fun handleUnknownHostException(unknownHostException: UnknownHostException, url: String): Response {
        timber.log.Timber.w(
            unknownHostException,
            "Error url is %s and exception type is %s",
            url,
            unknownHostException.javaClass.canonicalName
        )
        CalteriaUtils.showMessageToast("Please check network connection!")
        Analytics.trackUnknownHostError(url, null)
        throw unknownHostException
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // The provider is a function; invoking it yields the header map for this request.
        val headers = ApiHeaders.getCredentialsProvider().invoke()

        // each header is added to the request builder while the keys are mapped
        val requestPair = headers.mapKeys {
            requestBuilder.addHeader(it.key, it.value)
        }

        val request: Request = requestBuilder.build()

        // UnknownHostException is caught first because it is also an Exception.
        val response = try {
            chain.proceed(request)
        } catch (unknownHostException: UnknownHostException) {
            handleUnknownHostException(unknownHostException, request.url.toString())
        } catch (exception: Exception) {
            handleException(exception, request.url.toString(), headers)
        }

        return response
    }
}
