/*
 * Builds a reference id as "ANDROID_", a generated session id, "_", then the event name.
 */
package `in`.calteria.app

import com.calteria.utils.CalteriaUtils

class PlatformReferenceIdProviderClient : IPlatformReferenceIdProvider {
    override fun getPlatformReferenceId(eventName: String): String {
        return "ANDROID_" + CalteriaUtils.generateSessionId() + "_" + eventName
    }
}
