package results.core

/**
 * Builds ResultRequester values; usable as method references when mapping a request's value or
 * error.
 */
object ResultRequesterProvider {

    @JvmStatic
    fun <E, T> success(value: T): ResultRequester<E, T> = ResultRequester.Success(value)

    @JvmStatic
    fun <E, T> failure(error: E): ResultRequester<E, T> = ResultRequester.Failure(error)
}
