/*
 * Sealed result type: Error holds an optional throwable and data, Success data, Loading a flag.
 */
package `in`.calteria.revampedageverification.finalverification.util

sealed class ResultWrapper<out T>{
    data class Error<T>(val throwable: Throwable?, val data: T?) : ResultWrapper<T>()
    data class Success<T>(val data: T) : ResultWrapper<T>()
    data class Loading<T>(val boolean: Boolean) : ResultWrapper<T>()
}
