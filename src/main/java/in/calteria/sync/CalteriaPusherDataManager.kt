package `in`.calteria.sync

import app.sync.PollManager

/**
 * Acts on the events of the user's default pusher channel. An event tells that the server state
 * changed, so the sync API is called at once to fetch it.
 */
object CalteriaPusherDataManager {

    fun handleSyncData(syncData: SyncData) {
        when (getSyncAction(syncData)) {
            SyncAction.MAKE_API -> PollManager.startPolling(true)
            else -> {}
        }
    }

    private fun getSyncAction(syncData: SyncData): SyncAction =
        if (syncData.data.isDeprecated()) SyncAction.NO_ACTION else SyncAction.MAKE_API
}
