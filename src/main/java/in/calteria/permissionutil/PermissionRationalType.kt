package `in`.calteria.permissionutil

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat

/**
 * How a screen asks for a permission: the activity that asks, the message that explains why, the
 * request code its onRequestPermissionsResult receives, and the view to show the message on, if
 * any. The base type asks straight away; subtypes may explain first.
 */
abstract class PermissionRationalType(
    open val context: Activity,
    open val message: String,
    open val requestCode: Int,
    open val view: View?
) {

    /**
     * Called when the user has denied the permission before. Asks again at once.
     */
    open fun showRationale(permissions: Array<String>) {
        requestPermissions(permissions)
    }

    fun requestPermissions(permissions: Array<String>) {
        ActivityCompat.requestPermissions(context, permissions, requestCode)
    }
}
