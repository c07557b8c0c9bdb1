/*
 * Sends analytics events to Mixpanel. Each log call builds one event with the screen type, the
 * caller's parameters and a fixed set of app, session and user fields, then tracks it.
 */
package `in`.calteria.pillion.base

import com.calteria.activities.ChatApplication
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.MixpanelEventTracker
import `in`.calteria.pillion.architecture.Analytics

class MixpanelAnalytics : Analytics {
    override fun log(eventName: String, screenType: String, map: Map<String, String?>?) {
        val event = MixpanelEventTracker.MixpanelEventBuilder(eventName)

            .setScreenType(screenType)

        // A null map adds no caller parameters. The standard fields below are always added after
        // any caller entries.
        map?.entries?.forEach {
            event.addParam(it.key, it.value)
        }

        // The time comes from CalteriaUtils.getServerTimeMillis and is sent as a decimal string.
        event.addParam(KEY_TIME_STAMP, CalteriaUtils.getServerTimeMillis().toString() + "")

        event.addParam(KEY_SESSION_ID, ChatApplication.userSessionId)
        event.addParam(KEY_LAUNCH_SESSION_ID, ChatApplication.getSessionId())
        // The version is a fixed literal in this class.
        event.addParam(KEY_APP_VERSION, "3.77.0.0")
        event.addParam(KEY_APP_PLATFORM, "Android")

        event.addParam(KEY_USER_ID, AppPreferences.getInstance().userId)

        MixpanelEventTracker.track(event)
    }

    companion object {
        private const val KEY_APP_PLATFORM = "app_platform"

        private const val KEY_TIME_STAMP = "app_timestamp"
        private const val KEY_APP_VERSION = "app_version"
        private const val KEY_SESSION_ID = "session_id"
        private const val KEY_LAUNCH_SESSION_ID = "launch_session_id"
        private const val KEY_USER_ID = "user_id"
    }
}
