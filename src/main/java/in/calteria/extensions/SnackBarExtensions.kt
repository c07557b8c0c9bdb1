/*
 * Shows a Material Snackbar anchored to the receiver view. The string-resource overloads resolve
 * text through the view's context, and every overload funnels into the four-argument String form,
 * which builds and shows the bar.
 */
package `in`.calteria.extensions

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

fun View.showSnackbar(@StringRes msgId: Int, length: Int) {
    showSnackbar(context.getString(msgId), length)
}

fun View.showSnackbar(msg: String, length: Int) {
    showSnackbar(msg, length, null) {}
}

fun View.showSnackbar(
    @StringRes msgId: Int,
    length: Int,
    @StringRes actionTextId: Int,
    action: (view: View) -> Unit
) {
    showSnackbar(context.getString(msgId), length, context.getString(actionTextId), action)
}

fun View.showSnackbar(msg: String, length: Int, actionText: CharSequence?, action: (view: View) -> Unit) {
    val snackbar = Snackbar.make(this, msg, length)
    // A null actionText shows a plain bar. Otherwise the action receives the anchor view, not the
    // clicked button.
    actionText?.let { snackbar.setAction(it) { action(this) }.show() } ?: snackbar.show()
}
