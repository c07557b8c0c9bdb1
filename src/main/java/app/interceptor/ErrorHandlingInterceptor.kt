package app.interceptor

import app.network.ApiHeaders
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import ii.b0_2
import ii.d0_2
import ii.w_2
import java.net.UnknownHostException
import logging.CrashlyticsLogger

class ErrorHandlingInterceptor : w_2 {

    /**
     * Always throws; the return type lets the call stand as the value of the try expression in
     * intercept.
     */
    fun handleException(exception: Exception, url: String, headers: Map<String, String>): d0_2 {
        Analytics.trackApiError(url, null)
        // Header values are replaced by a placeholder before logging, so only header names reach
        // the crash log.
        CrashlyticsLogger.logHeaders(headers.mapValues { "<redacted>" })
        throw exception
    }

    fun handleUnknownHostException(unknownHostException: UnknownHostException, url: String): d0_2 {
        sj.a_2.a.w(
            unknownHostException,
            "Error url is %s and exception type is %s",
            url,
            unknownHostException.javaClass.canonicalName
        )
        CalteriaUtils.showMessageToast("Please check network connection!")
        Analytics.trackUnknownHostError(url, null)
        throw unknownHostException
    }

    override fun intercept(chain: w_2.a_2): d0_2 {
        val requestBuilder = chain.request().i()
        val headers = ApiHeaders.instance.getCredentialsProvider().invoke()

        // each header is added to the request builder while the keys are mapped
        val requestPair = headers.mapKeys {
            requestBuilder.a(it.key, it.value)
        }

        val request: b0_2 = requestBuilder.b()

        // The UnknownHostException handler must come before the general one, or failed host
        // lookups would never show the toast.
        val response = try {
            chain.a(request)
        } catch (unknownHostException: UnknownHostException) {
            handleUnknownHostException(unknownHostException, request.k().toString())
        } catch (exception: Exception) {
            handleException(exception, request.k().toString(), headers)
        }

        return response
    }
}
