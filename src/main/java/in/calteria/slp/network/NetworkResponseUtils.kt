/*
 * Runs an HTTP request and turns its outcome into a ResponseWrapper instead of throwing.
 * safeRequest builds the request from the caller's lambda, runs it with the given client and
 * decodes the body as T; errorBody decodes a failed response's body as E. Both are inline with
 * reified types so that typeOf can supply the full generic type to the decoder.
 */
package `in`.calteria.slp.network

import di.b_2
import fh.a_2
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import lh.a0_2
import lh.x_2
import qh.c_2
import qk.j_2
import rh.g_2

object NetworkResponseUtils {

    @OptIn(ExperimentalStdlibApi::class)
    suspend inline fun <reified T, reified E> safeRequest(client: a_2, crossinline request: c_2.() -> Unit): ResponseWrapper<T, E> =
        try {
            val httpResponse = g_2(c_2().apply { request() }, client).c()
            ResponseWrapper.Success(httpResponse.L().a(b_2.b(typeOf<T>().javaType, T::class, null)) as T)
        } catch (err: lh.c_2) {
            val statusCode = err.a().f().a0()
            ResponseWrapper.Error.HttpError<E>(
                code = statusCode,
                errorBody = errorBody<E>(err),
                errorMessage = err.message
            )
        } catch (err: a0_2) {
            val statusCode = err.a().f().a0()
            ResponseWrapper.Error.HttpError<E>(
                code = statusCode,
                errorBody = errorBody<E>(err),
                errorMessage = err.message
            )
        } catch (err: IOException) {
            ResponseWrapper.Error.NetworkError(err.message)
        } catch (err: j_2) {
            ResponseWrapper.Error.SerializationError(err.message)
        }

    @OptIn(ExperimentalStdlibApi::class)
    suspend inline fun <reified E> errorBody(err: x_2): E? {
        return try {
            err.a().L().a(b_2.b(typeOf<E?>().javaType, E::class, null)) as E?
        } catch (err: j_2) {
            null
        }
    }
}
