/*
 * Shows a snackbar saying notification permission was granted, with the app's info drawable as
 * background; nothing is shown when the view is null.
 */
package `in`.calteria.home.utils

import com.calteria.user.R
import android.content.Context
import android.view.View
import `in`.calteria.util.showSnackBar

object NotificationPermissionUtils {

    fun showNotificationPermissionSnackBar(view: View?, context: Context) {
        view?.let { showSnackBar(it,
            text = context.getString(R.string.notification_permission_granted),
            drawableBackground = context.resources.getDrawable(R.drawable.ic_round_info_calteria_1000_24dp, null)
        ) }
    }
}
