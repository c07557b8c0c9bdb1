package app.interceptor

import app.network.ApiHeaders
import ii.b0_2
import ii.d0_2
import ii.w_2
import java.net.UnknownHostException

class HeaderInjectingInterceptor : w_2 {

    override fun intercept(chain: w_2.a_2): d0_2 {
        val requestBuilder = chain.request().i()
        val headers = ApiHeaders.instance.getHeaders()
        // each header is added to the request builder while the keys are mapped
        val requestPair = headers.mapKeys {
            requestBuilder.a(it.key, it.value)
        }
        val request: b0_2 = requestBuilder.b()

        // Both failure paths log and report the request URL, then rethrow, so callers still see
        // the original exception.
        val response = try {
            chain.a(request)
        } catch (ex: UnknownHostException) {
            sj.a_2.a.w(
                ex,
                "Error url is %s and exception type is %s",
                request.k().u().toString(),
                ex.javaClass.canonicalName
            )
            // Only a failed host lookup shows the connection toast; other failures are just logged
            // and tracked.
            com.calteria.utils.CalteriaUtils.showMessageToast("Please check network connection!")
            com.calteria.utils.Analytics.trackUnknownHostError(request.k().toString(), null)
            throw ex
        } catch (ex: Exception) {
            sj.a_2.a.w(
                ex,
                "Error url is %s and exception type is %s",
                request.k().u().toString(),
                ex.javaClass.canonicalName
            )
            com.calteria.utils.Analytics.trackApiError(request.k().toString(), null)
            throw ex
        }

        return response
    }
}
