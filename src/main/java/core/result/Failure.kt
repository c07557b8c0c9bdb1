package core.result

/**
 * Why a request failed: the server answered with an error ([ServerFailure]) or it failed in some
 * other way ([UnknownFailure]).
 */
sealed class Failure
