/*
 * Models an outcome as a Success body or one of three sealed Error kinds, so callers can match
 * them exhaustively.
 */
package `in`.calteria.slp.network

sealed class ResponseWrapper<out T, out E> {
    data class Success<out T>(val body: T) : ResponseWrapper<T, Nothing>()

    sealed class Error<out E> : ResponseWrapper<Nothing, E>() {
        /**
         * Only HttpError carries a typed error body alongside the status code.
         */
        data class HttpError<out E>(val code: Int, val body: E, val exceptionMessage:String?) : Error<E>()
        data class NetworkError( val exceptionMessage:String?) : Error<Nothing>()
        data class SerializationError( val exceptionMessage:String?) : Error<Nothing>()
    }
}
