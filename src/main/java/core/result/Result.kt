package core.result

/**
 * The outcome of a request: [Success] with its value, or [Failure] with why it failed.
 */
sealed class Result {

    data class Success(val value: Any?) : Result()

    data class Failure(val failure: core.result.Failure) : Result()
}
