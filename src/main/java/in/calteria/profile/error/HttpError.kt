/*
 * Holds a status code and an error message read from an HTTP error body.
 */
package `in`.calteria.profile.error

data class HttpError(
    val code: Int,
    val error: String
)
