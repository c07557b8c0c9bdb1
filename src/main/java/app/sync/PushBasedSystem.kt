/*
 * Starts, stops and seeds the push-based sync by delegating to StateSyncLogic and the sync
 * coordinator, and skips sync work for new users.
 */
package app.sync

import androidx.lifecycle.ProcessLifecycleOwner
import com.calteria.utils.UserSession
import `in`.core.welvozo.api.SyncProcessResult
import `in`.calteria.polling.StateSyncLogic
import logging.CrashlyticsLogger

object PushBasedSystem {
    private val chatSyncer = LiveSyncCoordinator()
    /**
     * New users get a fixed 1 and a finished-sync mark without the coordinator being contacted.
     * Other users get the ttl from the sync result, after its active task ids are set up.
     */
    suspend fun performInitialSync(): Int {
        if (UserSession.getInstance().isNewUser
        ) {
            UserSession.getInstance().isChatSyncFinished = true
            return 1
        }
        val syncResult: SyncProcessResult = chatSyncer.processSync()
        CrashlyticsLogger.infoTagged("CHAT_DOWNLOAD", "SETUP CHAT VIA login")
        FirebaseChatDownloadManager.setupChats(syncResult.activeTaskIds)
        return syncResult.ttl
    }

    fun onPusherKeysChanged(key: String, cluster: String) {
        if (UserSession.getInstance().isNewUser) {
            return
        }
        StateSyncLogic.pusherKeysChanged(key, cluster)
    }

    /**
     * The lifecycle and connectivity hooks are installed before togglePollingAndPusher is called.
     */
    fun startPushSystem() {
        StateSyncLogic.setListenerForProcessLifeCycleEvents(ProcessLifecycleOwner.get().lifecycle)
        StateSyncLogic.reactToInternetChanges()
        StateSyncLogic.togglePollingAndPusher()
    }

    fun stopPushSystem() {
        CrashlyticsLogger.infoTagged("PushBasedSystem", "Stopping PushBasedSystem")
        StateSyncLogic.stopPusher()
        StateSyncLogic.stopPolling()
    }
}
