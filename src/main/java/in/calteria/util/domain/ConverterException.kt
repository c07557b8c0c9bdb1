/*
 * Exception with a message; wraps error-body conversion failures reported as UnknownError.
 */
package `in`.calteria.util.domain

data class ConverterException(val msg: String) : Exception(msg)
