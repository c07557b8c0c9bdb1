package app.interceptor

import com.google.gson.JsonSyntaxException
import ii.a0_2
import ii.d0_2
import ii.e0_2.Companion.i
import ii.w_2
import java.io.IOException

class ExceptionToResponseInterceptor : w_2 {

    /**
     * Only JSON syntax and I/O failures become responses; any other exception still propagates.
     */
    override fun intercept(chain: w_2.a_2): d0_2 {
        val response = try {
            chain.a(chain.request())
        } catch (jsonException: JsonSyntaxException) {
            buildErrorResponse(chain, jsonException)
        } catch (ioException: IOException) {
            buildErrorResponse(chain, ioException)
        }
        return response
    }

    // wraps the failure in a synthetic 417 response instead of throwing
    fun buildErrorResponse(chain: w_2.a_2, exception: Exception): d0_2 {
        // The body holds the exception's string form; a missing message yields an empty status
        // message.
        return d0_2.a_2()
            .s(chain.request())
            .q(a0_2.HTTP_1_1)
            .g(417)
            .n(exception.message ?: "")
            .b(exception.toString().i())
            .c()
    }
}
