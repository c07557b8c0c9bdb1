/*
 * Prints any throwable's stack trace; used as a stream error handler.
 */
package `in`.core.widgets

internal object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
