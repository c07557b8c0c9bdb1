/*
 * Keeps server polling and the pusher connection in step with the process lifecycle, network state
 * and sign-in state, all from one shared singleton. Lifecycle callbacks arrive only after
 * setListenerForProcessLifeCycleEvents registers it, and network callbacks only after
 * reactToInternetChanges does. Foreground and reconnect events go through togglePollingAndPusher,
 * which chooses to start or stop based only on whether the user is new. Starting then rechecks
 * background and authorization, and connectivity as well for polling, before calling PollManager
 * or PusherManager. The atomic background flag is shared state that every start path reads, and
 * onCreate also resumes polling for an active pillion task.
 */
package `in`.calteria.polling

import android.annotation.SuppressLint
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.calteria.activities.ChatApplication
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.StringUtils
import com.calteria.utils.UserSession
import `in`.calteria.home.action.executor.http.ActiveTasksRequest
import `in`.calteria.pillion.di.PillionTaskCheckApiProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import logging.AppLogger
import app.sync.LiveSyncCoordinator
import app.sync.FirebaseChatDownloadManager
import app.sync.NetworkListener
import app.sync.NetworkMonitor
import app.sync.PollManager
import app.sync.PusherManager

@SuppressLint("LogNotTimber")
object StateSyncLogic : DefaultLifecycleObserver, NetworkListener, SaleEventTrigger {

  /**
   * Starts false, becomes true in onStop and false in onStart. It is atomic because coroutines on
   * other threads read it.
   */
  private val isAppInBackground = AtomicBoolean()
  private val configPreferences = ConfigPreferences
  private val pillionTaskCheckApi = PillionTaskCheckApiProvider(ChatApplication.getInstance()).taskCheckApi
  /**
   * Holds the latest toggle coroutine. Replacement happens only inside the synchronized block in
   * togglePollingAndPusher.
   */
  private var job: Job? = null
  private const val TAG = "StateSyncLogic"
  private val calteriaTaskDataHandler = LiveSyncCoordinator()

  init {
    CrashlyticsLogger.debugTagged(TAG, "State sync init called")
  }

  private fun connectPusherAndStart() {
    CrashlyticsLogger.verboseTagged(TAG, "\$\$\$\$\$\$\$\$\$\$\$\$ Starting pusher \$\$\$\$\$\$\$\$\$\$\$\$\$\$")
    // A subscribe that throws IllegalArgumentException is logged and swallowed, so callers never
    // see it.
    if (!isAppInBackground.get() && !isUnauthorizedUser()) {
      try {
        PusherManager.subscribeDefaultChannel()
      } catch (e: IllegalArgumentException) {
        AppLogger.logError(e)
      }
    }
  }

  fun startPollingAndPusher() {
    // Each half starts only if it is not already running, so repeated calls do not duplicate
    // polling work or the pusher subscription.
    if (PollManager.hasPendingWork().not()) {
      CrashlyticsLogger.verboseTagged(TAG, "Starting polling")
      initiatePollingWithBackGroundPollCheck()
    }
    if (PusherManager.isConnected().not()) {
      CrashlyticsLogger.verboseTagged(TAG, "Starting pusher")
      connectPusherAndStart()
    }
  }

  override fun connectedToInternet() {
    CrashlyticsLogger.verboseTagged(TAG, "Internet connected in StateSync")
    togglePollingAndPusher()
  }

  override fun disconnectedFromInternet() {
    CrashlyticsLogger.verboseTagged(TAG, "Internet disconnected in StateSync")
    stopPolling()
  }

  @SuppressLint("CheckResult")
  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    CrashlyticsLogger.verboseTagged(TAG, "++++ onCreate called once ++++  appInBackground: $isAppInBackground")
    // An early return here skips the active-task lookup entirely, so a background launch, a
    // missing token or a new user gets no task resumption.
    if (isAppInBackground.get() || isUnauthorizedUser() || UserSession.getInstance().isNewUser) return
    val userId: String = UserSession.getInstance().userId
    val activeTask = pillionTaskCheckApi
        .activeTasks(
            ActiveTasksRequest(userId)
        )
    // The subscription handle is not kept. Only a non-empty task list with an active pillion id
    // triggers loading and forced polling, and failures are only logged.
    activeTask.subscribe({ response ->
      if (response.tasks.isNotEmpty()) {
        response.activePillionTaskId()?.let { taskId -> savePillionToDbAndPoll(taskId) }
      }
    }, { throwable: Throwable ->
      AppLogger.logError(throwable)
    })
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
    isAppInBackground.set(false)
    togglePollingAndPusher()
    CrashlyticsLogger.verboseTagged(TAG, "++++ foreground called once ++++ appInBackground: $isAppInBackground")
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
    // The flag is set before cancelling, so a polling coroutine that reads it afterwards returns
    // instead of restarting polling.
    isAppInBackground.set(true)
    CrashlyticsLogger.verboseTagged(TAG, "++++ background called once ++++ appInBackground: $isAppInBackground")
    PollManager.cancelPending()
  }

  fun pusherKeysChanged(key: String, cluster: String) {
    PusherManager.updateCredentials(key, cluster)
  }

  fun savePillionToDbAndPoll(taskId: String) {
    GlobalScope.launch {
      calteriaTaskDataHandler.postCheckoutModelsWrapperRepository.loadOrderDetails(taskId)
      // Runs only after loadOrderDetails finishes in the same coroutine, and forces PollManager to
      // start.
      initiatePollingWithBackGroundPollCheck(true)
    }
  }

  fun setListenerForProcessLifeCycleEvents(lifeCycle: Lifecycle) {
    lifeCycle.addObserver(this)
  }

  override fun startPollingPusherForSaleEvent(
      source: String,
      isFromDPL: Boolean
  ) {
    // Clearing this makes shouldStartPollingAndPusher true for later toggles and stops onCreate
    // from skipping the task lookup.
    UserSession.getInstance().isNewUser = false
    startPollingAndPusher()
    FirebaseChatDownloadManager.refreshChatListeners(source, isFromDPL, ProcessLifecycleOwner.get())
  }

  fun stopPusher() {
    CrashlyticsLogger.verboseTagged(TAG, "\$\$\$\$\$\$\$\$\$\$\$\$ Stopping pusher \$\$\$\$\$\$\$\$\$\$\$\$\$\$")
    PusherManager.disconnectPusher()
  }

  fun togglePollingAndPusher() {
    synchronized(this) {
      // Cancel a still-running toggle before starting a new one
      job?.run {
        // A finished job is left alone and simply overwritten below. Only a still-active one is
        // cancelled.
        if (isActive) {
          cancel()
          job = null
        }
      }
      job = CoroutineScope(Dispatchers.Main).launch {
        if (shouldStartPollingAndPusher()) {
          startPollingAndPusher()
        } else {
          stopPusher()
          stopPolling()
        }
      }
    }
  }

  fun initiatePollingWithBackGroundPollCheck(force: Boolean = false) {
    GlobalScope.launch {
      // These conditions are read when the coroutine runs, not when the method is called, so a
      // state change in between counts.
      val isBackground = isAppInBackground().get()
      val noNetwork = !NetworkMonitor.isConnected()
      val isUnAuthorized = isUnauthorizedUser()
      CrashlyticsLogger.verboseTagged(TAG, "Initial conditions noNetwork = $noNetwork isUnauthorized = $isUnAuthorized isbg = $isBackground")
      if (isBackground || noNetwork || isUnAuthorized) {
        return@launch
      }
      CrashlyticsLogger.verboseTagged(TAG, "SOME INITIAL CHECKS FOR SYNC PASSED")
      PollManager.startPolling(force)
    }
  }

  fun isUnauthorizedUser(): Boolean {
    // Either a blank auth token or the stored unauthorized flag is enough to block syncing.
    return StringUtils.isBlankString(UserSession.getInstance().userAuthToken) || configPreferences.isUnauthorized
  }

  fun shouldStartPollingAndPusher(): Boolean {
    return !UserSession.getInstance().isNewUser
  }

  fun isAppInBackground(): AtomicBoolean {
    return isAppInBackground
  }

  fun reactToInternetChanges() {
    // Registered under TAG, so the listener is keyed by this object's tag.
    NetworkMonitor.registerListener(TAG, this)
  }

  fun stopPolling() {
    // Only pending polling is cancelled, and the pusher stays connected, so an internet disconnect
    // leaves it as it was.
    PollManager.cancelPending()
  }
}
