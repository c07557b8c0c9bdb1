/*
 * On an upgrade, clears the guest-mode flag when a non-blank phone number is already stored and
 * guest mode is on; the unchanged-version and completion callbacks do nothing.
 */
package app.installcheck

import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.AppPreferences

class AppUpdateHandler2 : InstallerHandler {


    override fun onVersionUpgraded(
        oldVersionCode: Int,
        oldVersionName: String?, newVersionCode: Int,
        newAppVersionName: String
    ) {
        val phoneNumber = AppPreferences.getInstance().phoneNumber
        if (phoneNumber.isNotBlank() && ConfigPreferences.isGuestMode) {
            ConfigPreferences.setGuestModeFlag(false)
        }
    }

    override fun onVersionUnchanged(versionCode: Int, appVersionName: String) {
        //Do Nothing
    }

    override fun onDone() {
        //Do Nothing
    }
}
