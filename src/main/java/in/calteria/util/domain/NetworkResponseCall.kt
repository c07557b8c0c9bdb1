/*
 * Wraps a Retrofit call so that every asynchronous outcome reaches the callback as a successful
 * Response holding a NetworkResponse. A 2xx response becomes Success, or UnknownError if its body
 * is null. A non-2xx response has its error body converted into ApiError, falling back to
 * UnknownError. A transport failure becomes NetworkError for an IOException and UnknownError
 * otherwise. Cancellation, cloning, timeout and request all forward to the delegate, and only
 * enqueue is supported.
 */
package `in`.calteria.util.domain

import logging.LogInterface
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import java.io.IOException

class NetworkResponseCall<S : Any, E : Any>(
  private val delegate: Call<S>,
  private val errorConverter: Converter<ResponseBody, E>,
  private val logger: LogInterface
) : Call<NetworkResponse<S, E>> {
  override fun enqueue(callback: Callback<NetworkResponse<S, E>>) {
    return delegate.enqueue(object : Callback<S> {
      override fun onResponse(call: Call<S>, response: Response<S>) {
        val body = response.body()
        val code = response.code()
        val error = response.errorBody()
        // isSuccessful covers codes 200 to 299; anything else, such as 404, is treated as an API
        // failure.
        if (response.isSuccessful) {
          handleForSuccess(body, callback)
        } else {
          handleForApiFailure(code, error, errorConverter, callback)
        }
      }

      override fun onFailure(
        call: Call<S>,
        throwable: Throwable
      ) {
        // The failing request's URL is captured only for the log message of non-IO failures.
        val failedUrl = call.request().url.toString()
        handleForApiException(callback, throwable, failedUrl)
      }
    })
  }

  private fun handleForSuccess(
    body: S?,
    callback: Callback<NetworkResponse<S, E>>
  ) {
    callback.onResponse(
        this, Response.success(
        NetworkResponse.createSuccessOrUnknownError(
            body
        )
    )
    )
  }

  private fun handleForApiFailure(
    code: Int,
    error: ResponseBody?,
    converter: Converter<ResponseBody, E>,
    callback: Callback<NetworkResponse<S, E>>
  ) {
    var errorBody: E? = null
    var errorMsg = ""
    // Null or zero-length error bodies skip conversion, leaving errorBody null so the result is
    // UnknownError.
    when {
      error == null -> {
      }
      error.contentLength() == 0L -> {
      }
      else -> {
        try {
          errorBody = converter.convert(error)
        } catch (e: IOException) {
          errorMsg = e.message ?: ""
          logger.recordExceptionIfEnabled("AcmeUser", Throwable(
              "IOException encountered during errorBody conversion - $errorMsg"))
        } catch (e: RuntimeException) {
          errorMsg = e.message ?: ""
          logger.recordExceptionIfEnabled("AcmeUser", Throwable(
              "RuntimeException encountered during errorBody conversion - $errorMsg"))
        }
      }
    }
    // Built on every path, with an empty message when conversion never ran or its exception had no
    // message.
    val errorBodyParseError = ConverterException(errorMsg)
    callback.onResponse(
        this, Response.success(
        NetworkResponse.createApiErrorOrUnknownError(
            errorBody, code,
            errorBodyParseError
        )
    )
    )
  }

  private fun handleForApiException(
    callback: Callback<NetworkResponse<S, E>>,
    e: Throwable,
    failedUrl: String
  ) {
    val errorResponse = when (e) {
      is IOException -> NetworkResponse.NetworkError(
          e
      )
      else -> {
        logger.recordExceptionIfEnabled("AcmeUser", Throwable("failedUrl - $failedUrl, exception - ${e.message}"))
        NetworkResponse.UnknownError(
            e
        )
      }
    }
    // Wrapped in Response.success so callers read the outcome from the body rather than through
    // onFailure.
    callback.onResponse(this, Response.success(errorResponse))
  }

  override fun isCanceled(): Boolean {
    return delegate.isCanceled
  }

  /**
   * The clone wraps a cloned delegate so the copy can be enqueued on its own with the same
   * converter and logger.
   */
  override fun clone(): NetworkResponseCall<S, E> {
    return NetworkResponseCall(delegate.clone(), errorConverter, logger)
  }

  override fun isExecuted(): Boolean {
    return delegate.isExecuted
  }

  override fun timeout(): Timeout {
    return delegate.timeout()
  }

  override fun request(): Request {
    return delegate.request()
  }

  override fun cancel() {
    return delegate.cancel()
  }

  override fun execute(): Response<NetworkResponse<S, E>> {
    throw UnsupportedOperationException(
        "NetworkResponseCall doesn't support execute"
    )
  }
}
