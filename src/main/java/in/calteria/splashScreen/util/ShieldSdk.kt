/*
 * Sets up the Shield SDK as a process-wide singleton from the site id and secret key in config
 * preferences. It then sends the user id and session id as custom attributes under the "Home"
 * screen name. Sending waits on the singleton check and on Shield's whenReady callback.
 */
package `in`.calteria.splashScreen.util

import logging.AppLogger
import com.calteria.activities.ChatApplication
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.UserSession
import com.calveria.android.Shield
import logging.CrashlyticsLogger
import java.util.HashMap

object ShieldSdk {

    private val tag = ShieldSdk::class.java.name
    private val cleverTapSessionId = "ct_session_id"
    private val userId = "user_id"
    private val screenName = "Home"

    /**
     * An IllegalStateException from getInstance counts as not set up; it is logged as a warning
     * instead of being thrown.
     */
    private fun isShieldInitialized(): Boolean {
        return try {
            Shield.getInstance() != null
        } catch (e: IllegalStateException) {
            CrashlyticsLogger.warnWithThrowable(tag, e)
            false
        }
    }

    private fun sendCustomAttributesToShieldSdk() {
        if (isShieldInitialized()) {
            val customAttributesMap = HashMap<String, String>()
            val calteriaUserId = UserSession.getInstance().userId
            customAttributesMap[userId] = calteriaUserId
            // A null session id is sent as "".
            val cleverTapSessionIdValue = ChatApplication.getSessionId() ?: ""
            customAttributesMap[cleverTapSessionId] = cleverTapSessionIdValue
            // The attribute map is built now, but Shield sends it only once the SDK reports ready.
            Shield.getInstance().whenReady {
                Shield.getInstance().sendAttributes(
                    screenName,
                    customAttributesMap
                )
            }
        } else {
            AppLogger.v("unable to send Custom Attributes because Shield Singleton instance hasn't created yet")
        }
    }

    fun initialiseShieldSDK() {
        val siteId = ConfigPreferences.getShieldSdkSiteId()
        val secretKey = ConfigPreferences.getShieldSdkSecretKey()
        // If either value is null or empty, the SDK is not built and no attributes are sent.
        if (!siteId.isNullOrEmpty() && !secretKey.isNullOrEmpty()) {
            val environment = getEnv()
            val shieldClient = Shield.Builder(
                ChatApplication.getInstance().applicationContext,
                siteId,
                secretKey,
            ).environment(environment).build()
            Shield.setSingletonInstance(shieldClient)
            // Runs after Shield.setSingletonInstance. When isShieldInitialized returns false, the send step only logs
            // and returns.
            sendCustomAttributesToShieldSdk()
        }
    }

    private fun getEnv(): String {
        // The environment is always "PROD".
        return "PROD"
    }
}
