/*
 * Holds a dialog's title and message, plus optional button labels.
 */
package dialog

data class DialogData(
    val title: String,
    val message: String,
    val positiveButtonText: String?,
    val negativeButtonText: String?,
)
