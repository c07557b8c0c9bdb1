/*
 * Decides from ConfigPreferences' appUpdateString whether to prompt for an app update in the given
 * activity, and reports the result as a ViewStatus. The string is split on underscores: a first
 * token of true means an update prompt is wanted, and a second token of true routes to
 * AppForceUpdateActivity, otherwise to a dismissible AppUpdateDialog. The dialog route is gated by
 * isNeedToShowAppUpdateDialog, a stored counter capped by getMaxAppUpdateDialogCount, and the
 * first launch. Titles, subtitles and images come from stored JSON parsed into UpdateData.
 */
package `in`.calteria.util

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.calteria.activities.AppForceUpdateActivity
import app.dialogs.AppUpdateCallback
import app.dialogs.AppUpdateDialog
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.AppHelpers
import com.calteria.utils.UserSession
import com.google.gson.Gson
import `in`.calteria.homepage.mainActivity.mainActivityComponents.ViewStatus
import logging.CrashlyticsLogger

class AppUpdateDecider(val activity: AppCompatActivity) {
    var TAG = "AppUpdateDecider"
    /**
     * Kept so later calls can dismiss the dialog they opened.
     */
    private var updateAppDialog: AppUpdateDialog? = null

    private fun launchForceUpdateActivity(title: String?, subtitle: String?, imageUrl: String?) {
        AppForceUpdateActivity.launch(activity, title, subtitle, imageUrl)
    }

    private fun openSoftUpdateDialog(title: String?, subtitle: String?, imageUrl: String?) {
        // The activity must implement AppUpdateCallback; otherwise this cast throws.
        updateAppDialog = AppUpdateDialog.show(activity, title, subtitle, imageUrl, activity as AppUpdateCallback)
    }

    fun dismissSoftUpdateDialog() {
        // A throwing dismiss is logged and swallowed; the reference is then not cleared, because
        // the null assignment follows dismiss.
        try {
            updateAppDialog?.run {
                dismiss()
                updateAppDialog = null
            }
        } catch (e: Exception) {
            CrashlyticsLogger.log("Dialog already dismissed")
        }
    }

    fun showOrHide(): ViewStatus {
        val configPrefs = ConfigPreferences
        val appUpdateString: String? = configPrefs.appUpdateString

        CrashlyticsLogger.log(TAG, "updateCheck $appUpdateString")
        if (TextUtils.isEmpty(appUpdateString)) return ViewStatus.UNINSTANTIATED

        // For example, "true_false" gives ["true","false"], and "true_" gives ["true"] because
        // trailing empty tokens are dropped.
        var items = appUpdateString?.split("_".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

        var isMandatory = false
        var isSoft = false
        if (items != null && items.isNotEmpty()) {
            // Any token other than a case-insensitive "true" reads as false, and a missing second
            // token leaves isSoft false.
            isMandatory = java.lang.Boolean.valueOf(items[0].equals("true", ignoreCase = true))
            if (items.size > 1)
                isSoft = java.lang.Boolean.valueOf(items[1].equals("true", ignoreCase = true))
        }

        if (!isMandatory) {
            // When no update is wanted but a dialog is still open, it is closed and
            // INSTANTIATED_AND_SHOWN is returned.
            if (updateAppDialog != null) {
                dismissSoftUpdateDialog()
                return ViewStatus.INSTANTIATED_AND_SHOWN
            }
            return ViewStatus.UNINSTANTIATED
        }

        val count = configPrefs.appUpdateDialogCount


        // The counter applies only to the dialog route after the first launch: with count 2 and a
        // maximum of 3, 3 is stored and the dialog shows; with count 3, nothing is shown.
        if (!isSoft && !AppHelpers.isFirstLaunch()) {
            if (!configPrefs.isNeedToShowAppUpdateDialog()) {
                return ViewStatus.UNINSTANTIATED
            }
            if (count < configPrefs.getMaxAppUpdateDialogCount()) {
                configPrefs.storeAppUpdateDialogCount(count + 1)
            } else {
                return ViewStatus.UNINSTANTIATED
            }
        }
        val forceUpdateData = configPrefs.getForceUpdateAppData()
        val softUpdateData = configPrefs.getSoftUpdateAppData()
        // Any open dialog is closed before either route, so a new prompt never stacks on an old
        // one.
        dismissSoftUpdateDialog()
        if (isSoft) {
            UserSession.getInstance().markForceUpdate()
            // Missing JSON passes null title, subtitle and image to the launch.
            val updateData = if (forceUpdateData != null) Gson().fromJson(forceUpdateData, UpdateData::class.java) else null
            launchForceUpdateActivity(updateData?.title, updateData?.subTitle, updateData?.imgUrl)
        } else {
            // On first launch the dialog route returns here, after any old dialog was already
            // dismissed and without touching the counter.
            if (AppHelpers.isFirstLaunch()) {
                return ViewStatus.UNINSTANTIATED
            }
            val updateData = if (softUpdateData != null) Gson().fromJson(softUpdateData, UpdateData::class.java) else null
            openSoftUpdateDialog(updateData?.title, updateData?.subTitle, updateData?.imgUrl)
        }
        return ViewStatus.INSTANTIATED_AND_VISIBLE
    }
}
