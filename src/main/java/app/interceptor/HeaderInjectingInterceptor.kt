/*
 * Adds the headers from ApiHeaders.getHeaders to each request, then proceeds and rethrows any
 * failure after logging its URL and exception type. An unknown host also shows a connection toast
 * and is tracked separately; other exceptions are tracked as API errors.
 */
package app.interceptor

import app.network.ApiHeaders
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import java.net.UnknownHostException

class HeaderInjectingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        val headers = ApiHeaders.getHeaders()
        // each header is added to the request builder while the keys are mapped
        val requestPair = headers.mapKeys {
            // addHeader appends, so a header already on the incoming request with the same name is
            // kept alongside the new value.
            requestBuilder.addHeader(it.key, it.value)
        }
        val request: Request = requestBuilder.build()

        val response = try {
            chain.proceed(request)
        } catch (ex: UnknownHostException) {
            timber.log.Timber.w(
                ex,
                "Error url is %s and exception type is %s",
                request.url.toUrl().toString(),
                ex.javaClass.canonicalName
            )
            com.calteria.utils.CalteriaUtils.showMessageToast("Please check network connection!")
            com.calteria.utils.Analytics.trackUnknownHostError(request.url.toString(), null)
            throw ex
        } catch (ex: Exception) {
            timber.log.Timber.w(
                ex,
                "Error url is %s and exception type is %s",
                request.url.toUrl().toString(),
                ex.javaClass.canonicalName
            )
            com.calteria.utils.Analytics.trackApiError(request.url.toString(), null)
            throw ex
        }

        return response
    }
}
