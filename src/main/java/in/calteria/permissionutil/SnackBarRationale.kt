package `in`.calteria.permissionutil

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Explains a permission in a snackbar on view; the request is made only when the user taps OK.
 */
class SnackBarRationale(
    override val context: Activity,
    override val view: View,
    override val message: String,
    override val requestCode: Int
) : PermissionRationalType(context, message, requestCode, view) {

    override fun showRationale(permissions: Array<String>) {
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
            .setAction(android.R.string.ok) { requestPermissions(permissions) }
            .show()
    }
}
