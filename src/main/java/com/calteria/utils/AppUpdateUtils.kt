package com.calteria.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.AppUpdateCallback
import app.dialogs.AppUpdateDialog
import com.calteria.activities.AppForceUpdateActivity

/**
 * Shows the update prompt that an "app_update" push asks for: a forced update opens the blocking
 * update screen, any other the dismissable update sheet.
 */
object AppUpdateUtils {

    @JvmStatic
    fun showAppUpdateDialog(context: Context?, message: String?, forceUpdate: Boolean) {
        val activity = context as? AppCompatActivity ?: return
        if (activity.isFinishing) return
        if (forceUpdate) {
            AppForceUpdateActivity.launch(activity, null, message, null)
        } else {
            // A screen that tracks the dialog is told when it closes; any other has nothing to do.
            val callback = activity as? AppUpdateCallback ?: object : AppUpdateCallback {
                override fun onAppUpdateDeciderDismiss() {}
            }
            AppUpdateDialog.show(activity, null, message, null, callback)
        }
    }
}
