package `in`.calteria.util.domain

import java.io.IOException

/**
 * `T` is the class of response object
 * `U` is the error response object, if endpoint responds with an error, it will be deserialised
 * into an object of this type by [errorBodyConverter]
 */
sealed class NetworkResponse<out T : Any, out U : Any> {
  /**
   * Only created for a non-null body; a 2xx response with no body becomes UnknownError.
   */
  data class Success<T : Any>(val body: T) : NetworkResponse<T, Nothing>()

  data class ApiError<U : Any>(
    val body: U,
    val code: Int
  ) : NetworkResponse<Nothing, U>()

  /**
   * Transport failures that Retrofit reports as IOException.
   */
  data class NetworkError(
    val error: IOException
  ) : NetworkResponse<Nothing, Nothing>()

  data class UnknownError(
    val error: Throwable?
  ) : NetworkResponse<Nothing, Nothing>()

  companion object {
    fun <T : Any> createSuccessOrUnknownError(body: T?): NetworkResponse<T, Nothing> =
        if (body != null) Success(body) else UnknownError(Throwable("Empty response body"))

    /**
     * When the error body is absent or unparseable, the given exception is kept as UnknownError.
     */
    fun <U : Any> createApiErrorOrUnknownError(
      body: U?,
      code: Int,
      exception: Throwable
    ): NetworkResponse<Nothing, U> =
        if (body != null) ApiError(body, code) else UnknownError(exception)
  }
}
