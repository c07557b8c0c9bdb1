/*
 * Turns JSON syntax and I/O failures raised further down the chain into a synthetic 417 response,
 * so callers receive a response rather than an exception; other exceptions still propagate.
 */
package app.interceptor

import com.google.gson.JsonSyntaxException
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Interceptor
import java.io.IOException

class ExceptionToResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (jsonException: JsonSyntaxException) {
            buildErrorResponse(chain, jsonException)
        } catch (ioException: IOException) {
            buildErrorResponse(chain, ioException)
        }
        return response
    }

    // wraps the failure in a synthetic 417 response instead of throwing
    fun buildErrorResponse(chain: Interceptor.Chain, exception: Exception): Response {
        // OkHttp's builder requires request, protocol, code and message, so a null exception
        // message becomes "" and the body holds the exception's toString.
        return Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(417)
            .message(exception.message ?: "")
            .body(exception.toString().toResponseBody())
            .build()
    }
}
