/*
 * Wraps one error that has a message, a reason and a list of locations, which may be null.
 */
package `in`.calteria.pillion.bookmyride.http

data class ServiceabilityError(
    val error: ErrorInfo
) {
    data class ErrorInfo(
        val message: String,
        val reason: String,
        val locations: List<String>?
    )
}
