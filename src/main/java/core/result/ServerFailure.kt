package core.result

/**
 * The server answered with an error; [error] is the error it sent.
 */
data class ServerFailure(val error: Any?) : Failure()
