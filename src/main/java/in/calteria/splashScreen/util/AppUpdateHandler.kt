/*
 * Runs the work needed after an app update. It always clears the config timestamps. For a user
 * with an auth token or updated profile data, it also refreshes the AppsFlyer profile, turns on
 * config blocking and sends the blocking broadcast. It then pushes user details to analytics and
 * may move the contact sync state.
 */
package `in`.calteria.splashScreen.util

import android.content.Context
import android.text.TextUtils
import analytics2.AnalyticsTracker
import com.calteria.activities.ChatApplication
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession

class AppUpdateHandler(
    private val context: Context,
    private val calteriaPreferences: UserSession,
    private val configPreference: ConfigPreferences
) {
    fun onAppUpdate() {
        try {
            // Both timestamps are zeroed before the early return, so even a user with no token and
            // no profile data gets them reset.
            configPreference.storeGlobalConfigTime(0)
            configPreference.setConfigLastUpdateTime(0)
            val userToken = calteriaPreferences.userAuthToken
            val isProfileDataUpdated = calteriaPreferences.isProfileDataUpdated
            // This returns only when both checks fail; a token alone or updated profile data alone
            // is enough to go on.
            if (TextUtils.isEmpty(userToken) && !isProfileDataUpdated) return
            CalteriaUtils.updateAppsFlyerProfile(context)
            // The stored string is "false_false".
            configPreference.storeAppUpdateString(false.toString() + "_" + false.toString())
            configPreference.setConfigBlocking(true)
            CalteriaUtils.sendBlockingUpdateBroadcast(ChatApplication.getInstance())
            AnalyticsTracker.setUserParams(
                BaseUrlProvider.isProd,
                calteriaPreferences.userId,
                calteriaPreferences.fullName,
                calteriaPreferences.emailId,
                calteriaPreferences.phoneNumber,
                calteriaPreferences.newFlowVersionCode)
            // State 3 is written only after the initial contact sync has finished.
            if (calteriaPreferences.isContactInitialSyncFinished) {
                calteriaPreferences.setContactInitialContactSyncState(3)
            }
        } catch (e: Exception) {
            // Any exception in the steps above clears the sync flag, but steps that had already
            // run stay applied.
            UserSession.getInstance().clearContactInitialSyncFlag()
        }
    }
}
