/*
 * Finds orders whose partner chat is missing from the local ChatDatabase. After a five-second
 * quiet period it passes the latest batch of task ids to SyncDataService and restarts the
 * ChatNotificationService listeners. downloadMissingChats feeds a PublishSubject, and the
 * debounced subscription built once in init calls setupChats with each batch that gets through;
 * PushBasedSystem also calls setupChats directly. refreshChatListeners restarts listeners from a
 * lifecycle-bound coroutine when the sync coordinator has pending work or the caller forces it.
 */
package app.sync

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import chat.ChatDatabase
import com.calteria.activities.ChatApplication
import com.calteria.chat.ChatNotificationService
import com.calteria.services.SyncDataService
import com.calteria.utils.CalteriaUtils
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import logging.CrashlyticsLogger
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch

object FirebaseChatDownloadManager {
    private val chatPublishSubject: PublishSubject<ArrayList<String>> = PublishSubject.create()
    /**
     * This coordinator instance is separate from the one PushBasedSystem holds.
     */
    private val chatSyncer = LiveSyncCoordinator()
    private var chatDisposable: io.reactivex.disposables.Disposable? = null
    init {
        // Only the last list requested within five seconds reaches setupChats
        chatDisposable = chatPublishSubject
            .debounce(5000L, TimeUnit.MILLISECONDS).subscribeBy(
            {
                // The error that reached this handler is recorded.
                CrashlyticsLogger.recordError(
                    Throwable("Unable to download chat", it)
                )
            },
            {
                // In subscribeBy's positional order (onError, onComplete, onNext), this second
                // lambda is the completion callback, and it disposes the subscription stored
                // above.
                if (chatDisposable != null) {
                    chatDisposable!!.dispose()
                }
            },
            { taskIds ->
                try {
                    // Debounce drops earlier lists rather than merging them, so lists A and then B
                    // sent two seconds apart deliver only B, five seconds after B. Exceptions are
                    // caught here so a failing batch is logged instead of being routed to onError,
                    // which would end the subscription.
                    setupChats(taskIds)
                } catch (e: Exception) {
                    CrashlyticsLogger.recordError(
                        Throwable("Unable to download chat", e)
                    )
                }
            }
        )
    }
    /**
     * Each order whose conversation is not found adds its taskId. With three orders and one
     * missing chat, a one-element list is requested; with none missing, nothing is emitted.
     */
    fun downloadMissingChats(listOfTaskData: List<OrderListing>) {
        val listOfTasksWithChatNotAvailable: ArrayList<String> = ArrayList<String>()
        for (taskData in listOfTaskData) {
            val conversationId: String? = taskData.partnerConversationId
            val chatExistsForTask: Boolean = chatExists(conversationId)
            CrashlyticsLogger.infoTagged("FirebaseChatDownloadManager", "chatExistsForTask : "+chatExistsForTask)
            if (!chatExistsForTask) {
                val id = taskData.taskId
                listOfTasksWithChatNotAvailable.add(id)
            }
        }
        if (listOfTasksWithChatNotAvailable.isNotEmpty()) {
            requestChatDownload(listOfTasksWithChatNotAvailable)
        }
    }


    private fun chatExists(conversationId: String?): Boolean {
        return ChatDatabase.getInstance(ChatApplication.appContext).chatExists(conversationId)
    }

    fun requestChatDownload(listOfTasksWithChatNotAvailable: ArrayList<String>) {
        chatPublishSubject.onNext(listOfTasksWithChatNotAvailable)
    }

    fun setupChats(listOfTaskIds: ArrayList<String>) {
        CrashlyticsLogger.infoTagged("CHAT_DOWNLOAD", "SETUP CHAT")
        SyncDataService.enqueueSync(ChatApplication.appContext, listOfTaskIds)
        ChatNotificationService.startAllListeners(ChatApplication.appContext,"FirebaseChatDownloadManager")
    }

    /**
     * The coroutine is tied to the owner's lifecycle, so it is cancelled when the owner is
     * destroyed. The log and the check each call isChatReady, so the coordinator is queried twice.
     */
    fun refreshChatListeners(source: String, shouldRefreshListeners: Boolean, scope: LifecycleOwner) {
        scope.lifecycleScope.launch {
            CrashlyticsLogger.infoTagged(
                "FirebaseChatDownloadManager",
                "$source ==== $shouldRefreshListeners ${isChatReady(shouldRefreshListeners)}"
            )
            if (isChatReady(shouldRefreshListeners)) {
                CrashlyticsLogger.infoTagged(
                    "FirebaseChatDownloadManager",
                    "refreshing listeners"
                )
                ChatNotificationService.startAllListeners(ChatApplication.getInstance(), source)

            }
        }
    }

    private suspend fun isChatReady(shouldRefreshListeners: Boolean): Boolean {
        // The coordinator is queried first, so it runs even when the caller already forces a
        // refresh.
        return (chatSyncer.hasPendingPillionTasks()) || shouldRefreshListeners
    }
}
