/*
 * Lets the implementing host show its own error dialog.
 */
package `in`.calteria.xiaomi.interfaces

interface XiaomiErrorHandler {
    fun showErrorDialog()
}
