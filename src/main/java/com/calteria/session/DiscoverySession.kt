package com.calteria.session

import com.calteria.utils.AppPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * The discovery flow's session, one per process, kept as JSON in AppPreferences'
 * discovery session data so it outlives the process. Setting a value saves it at once.
 */
class DiscoverySession {

    var funnelId: String? = null
        set(value) {
            field = value
            AppPreferences.getInstance().setDiscoverySessionData(Gson().toJson(this))
        }

    companion object {
        private var instance: DiscoverySession? = null

        /**
         * The session read back from preferences on first use; stored JSON that does not parse
         * starts a new one.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): DiscoverySession {
            instance?.let { return it }
            val stored = AppPreferences.getInstance().discoverySessionData
            val session = try {
                stored?.let { Gson().fromJson(it, DiscoverySession::class.java) }
            } catch (e: JsonSyntaxException) {
                null
            } ?: DiscoverySession()
            instance = session
            return session
        }
    }
}
