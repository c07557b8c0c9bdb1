package app.datasource

import android.os.Handler
import android.os.Looper
import app.base.Filter
import app.config.FirebaseConfigDS
import app.config.LocalConfigDS
import app.config.PusherConfigDS
import app.sync.PushBasedSystem
import com.calteria.preferences.ConfigPreferences
import logging.CrashlyticsLogger

/**
 * Starts the live sync system of the provider the config chose: "PUSHER" (the sync API, with
 * polling and Pusher) or "FIREBASE", where the push system stays off. Until the config names a
 * provider, the saved sync-API flag decides. The user's config comes from the provider's source
 * (the sources are named after the providers) and is saved as it arrives.
 */
object ServiceLauncher {
    private const val PUSHER = "PUSHER"
    private const val FIREBASE = "FIREBASE"

    @Volatile
    private var provider: String? = null

    @Volatile
    private var started = false

    private val mainThread = Handler(Looper.getMainLooper())

    private var configSource: SourceSelector? = null

    /**
     * A change of provider after start switches the running system at once.
     */
    @JvmStatic
    fun setProvider(provider: String) {
        val previous = currentProvider()
        this.provider = provider
        if (started && previous != provider) {
            launch(provider)
        }
    }

    @JvmStatic
    fun start() {
        started = true
        launch(currentProvider())
    }

    private fun currentProvider(): String =
        provider ?: if (ConfigPreferences.isSyncApiEnabled()) PUSHER else FIREBASE

    private fun launch(provider: String) {
        CrashlyticsLogger.infoTagged("ServiceLauncher", "starting sync provider $provider")
        // The push system adds a process lifecycle observer, which is allowed on the main thread
        // only, and start() is called from the splash's background work.
        mainThread.post {
            if (provider == PUSHER) {
                PushBasedSystem.startPushSystem()
            } else {
                PushBasedSystem.stopPushSystem()
            }
            configSource?.selectSource(provider) ?: run {
                @Suppress("UNCHECKED_CAST")
                configSource = SwitchingDataSource(provider, ConfigPreferences.getConfigLastUpdateTime() ?: 0,
                    LocalConfigDS as Filter<Any>, FirebaseConfigDS, PusherConfigDS)
            }
        }
    }
}
