package core.result

/**
 * A failure that carries no server error.
 */
object UnknownFailure : Failure()
