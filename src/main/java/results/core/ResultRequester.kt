package results.core

/**
 * The outcome of a request: Success with the value it gave, or Failure with the error it ended
 * in. E is the error type, T the value type.
 */
sealed class ResultRequester<out E, out T> {

    class Failure<out E>(@JvmField val error: E) : ResultRequester<E, Nothing>()

    class Success<out E, out T>(@JvmField val value: T) : ResultRequester<E, T>()
}
