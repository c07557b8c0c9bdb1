package `in`.calteria.o11y.okhttp

import android.os.SystemClock
import okhttp3.Request
import okhttp3.Response
import okhttp3.Interceptor
import `in`.calteria.o11y.Millis
import `in`.calteria.o11y.O11y

class NetworkO11yInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // time in milliseconds. can avoid capturing clock jumps with this approach.
        val responseTimeStart = SystemClock.uptimeMillis()
        val request = chain.request()
        val response = chain.proceed(request)
        // uptimeMillis is monotonic and ignores wall-clock changes, so the difference is never
        // negative.
        val responseTimeEnd = SystemClock.uptimeMillis()
        // A network event is recorded for every response. An error-body event is recorded only
        // when the inspector finds error keys.
        recordNetworkEvent(request, response, responseTimeEnd - responseTimeStart)
        // This runs after timing ends, so body inspection is not counted in response_time.
        recordErrorBodyIn200Event(request, response)
        return response
    }

    private fun recordErrorBodyIn200Event(
        request: Request,
        response: Response
    ) {
        val event = ErrorBodyIn200Event.from(getO11yPath(request), request.method, response)
        event?.let { O11y.record(it) }
    }

    private fun recordNetworkEvent(request: Request, response: Response, responseTimeMs: Long) {
        NetworkEvent(getO11yPath(request), request.method, response.code, Millis.box_impl(responseTimeMs)).also { O11y.record(it) }
    }

    /**
     * Only the path of the URL is recorded.
     * When the path is sanitized, GUIDs(uuid) are replaced with [UUID]
     *
     * For example, if the path of the URL is
     * /pint/checkout/order/f47a5d55-445f-49c4-920c-9bf130dc5fe7/cancel_checkout
     *
     * Then it will be converted to
     * /pint/checkout/order/[UUID]/cancel_checkout
     */
    private fun getO11yPath(request: Request) = request.url.toUri().rawPath.let(::O11yPath)
}
