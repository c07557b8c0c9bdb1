/*
 * Retrofit call adapter that wraps each Call<S> in a NetworkResponseCall, passing on the error
 * body converter and logger; responseType tells Retrofit which type to parse successful bodies
 * into.
 */
package `in`.calteria.util.domain

import logging.LogInterface
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

class NetworkResponseAdapter<S : Any, E : Any>(
  private val successType: Type,
  private val errorBodyConverter: Converter<ResponseBody, E>,
  private val logger: LogInterface
) : CallAdapter<S, Call<NetworkResponse<S, E>>> {

  override fun adapt(call: Call<S>): Call<NetworkResponse<S, E>> =
      NetworkResponseCall(call, errorBodyConverter, logger)

  override fun responseType() = successType
}
