/*
 * Exception that carries a status code, an optional parsed error body and the URL that failed.
 */
package `in`.calteria.base

class ApiException(val responseCode: Int, val errorResponse: ErrorResponse?, val failedUrl: String) : Exception()
