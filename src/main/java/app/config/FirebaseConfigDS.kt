/*
 * Keeps a per-user Firebase Realtime Database config node in sync and publishes each parsed value
 * as a ConfigResponse on this event stream. The fields configRef and configListener are set
 * together only in fetchConfig, which stop() reaches directly or after login, while start()
 * detaches the listener again. Each snapshot is parsed on its own background thread by
 * ConfigValueListener. When the snapshot is null or malformed, or the listener is cancelled,
 * CalteriaUtils.callConfig is used instead, and only its non-null result is published.
 */
package app.config

import app.base.EventStream
import app.firebase.AuthManager
import app.firebase.ErrorLoggingListener
import com.calteria.pojo.ConfigResponseData
import com.calteria.pojo.userconfig.ConfigResponse
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.FirebaseDatabaseUtils
import com.calteria.utils.GsonProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import logging.CrashlyticsLogger

object FirebaseConfigDS: EventStream() {

    /**
     * Public so the nested ConfigValueListener can tag its log lines with the same tag.
     */
    val TAG = "ConfigFirebaseDS"
    /**
     * Assigned after configRef in fetchConfig, so once this is initialized configRef is too.
     */
    private lateinit var configListener: ErrorLoggingListener
    private lateinit var configRef: DatabaseReference

    override val name: String
        get() = "FIREBASE"

    /**
     * Removes the existing listener only if fetchConfig has already run. Before that there is
     * no reference, so nothing happens.
     */
    override fun start() {
        // The isInitialized guard avoids UninitializedPropertyAccessException when start() runs
        // before any fetch.
        if(::configRef.isInitialized) {
            CrashlyticsLogger.debugTagged(TAG, "Log listener already added")
            configRef.removeEventListener(configListener)
        }
    }

    /**
     * Once configListener is set, later calls re-register that same listener, so no second
     * listener is created here.
     */
    override fun stop() {
        // Checking the listener, which is assigned last, also guarantees configRef is set for the
        // two calls below.
        if(::configListener.isInitialized) {
            CrashlyticsLogger.debugTagged(TAG, "Log listener already added")
            // Removing before adding gives the same result whether or not start() detached the
            // listener earlier.
            configRef.removeEventListener(configListener)
            configRef.addValueEventListener(configListener)
        } else {
            // The config path depends on the user, so wait for login first
            if(AuthManager.getInstance().isAuthenticated) {
                fetchConfig()
            } else {
                // If login fails, onAuthChanged does nothing, both fields stay unset, and the next
                // stop() tries again.
                AuthManager.getInstance().authenticate(TAG) { logged -> onAuthChanged(logged) }
            }
        }
    }

    private fun fetchConfig() {
        // The path is built per user, for example user id 42 gives "appConfig/user/42".
        val fireRef = "appConfig/user/${CalteriaUtils.getUserId()}"
        configRef = FirebaseDatabaseUtils.getDefaultDatabase().getReference(fireRef)
        CrashlyticsLogger.debugTagged(TAG, "Config Ref : $configRef")
        configListener = ConfigValueListener()
        // A value listener gets the node's current value first and then every later change.
        configRef.addValueEventListener(configListener)
    }

    internal class ConfigValueListener : ErrorLoggingListener() {

        override fun onCancelled(firebaseError: DatabaseError) {
            super.onCancelled(firebaseError)
            CrashlyticsLogger.debugTagged(FirebaseConfigDS.TAG, "+++ on cancelled firebase")
            // Cancellation falls back with no callback, so nothing is published from this path.
            CalteriaUtils.sendConfigCallEvent(3)
            CalteriaUtils.callConfig(3, false, null)
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            // Each snapshot gets a new thread, so two quick changes are parsed in parallel and may
            // publish in either order.
            Thread {
                parseSnapshot(snapshot)
            }.start()
        }

        companion object {
            private fun parseSnapshot(snapshot: DataSnapshot) {
                try {

                    // Gson turns the snapshot's maps and lists back into JSON before binding. An
                    // empty node gives a null value, which serialises to "null" and parses back to
                    // null, so the run block below handles it.
                    val userConfigString = GsonProvider.getGson().toJson(snapshot.value)
                    val firebaseConfigResponse = GsonProvider.getGson().fromJson(userConfigString, ConfigResponseData::class.java) ?: run {
                        CrashlyticsLogger.errorTagged(FirebaseConfigDS.TAG, "Config Response is null", null)
                        CalteriaUtils.callConfig(2, false) {
                            onFallbackResponse(it)
                        }
                        // Returning here skips the publish below, so only the fallback callback
                        // can publish.
                        return
                    }
                    val r = ConfigResponse(config = firebaseConfigResponse)

                    // This publish runs on the parsing thread, not the Firebase callback thread.
                    FirebaseConfigDS.publish(r)

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any parse or mapping exception takes the same fallback as a null result.
                    CalteriaUtils.callConfig(2, false) {
                        onFallbackResponse(it)
                    }
                }
            }

            private fun onFallbackResponse(it: ConfigResponse?) {
                // A null fallback response is dropped without publishing.
                it?.let { configResponse ->
                    FirebaseConfigDS.publish(configResponse)
                }
            }
        }
    }

    private fun onAuthChanged(logged: Boolean) {
        if (logged) {
            fetchConfig()
        }
    }
}
