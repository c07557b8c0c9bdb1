/*
 * Registers itself for activity lifecycle callbacks on the given application and turns pause and
 * resume events into foreground and background notifications for listeners kept per activity class
 * name. After an activity pauses, the secondary flag is set and a main-thread coroutine waits 500
 * ms; if both flags are still set then, the primary flag is cleared and that activity's listeners
 * are told the new state. A pre-resume cancels the pending job, and a resume clears the secondary
 * flag and notifies only when the primary flag was clear. Listeners are keyed by simple class
 * name, so all instances of one activity class share a list.
 */
package com.calteria.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger

class ActivityLifecycleTracker(
  application: Application
) : Application.ActivityLifecycleCallbacks {
  /**
   * Shared by the delayed pause check and the resume callbacks; a clear primary flag is what
   * onActivityResumed treats as having been in the background.
   */
  private var stateTracker: DualFlagState
  private val listeners: ListenerRegistry
  /**
   * Holds only the most recent delayed check; each pause replaces it, and onActivityPreResumed
   * cancels whatever it holds.
   */
  private var backgroundJob: Job? = null

  companion object {
    val TAG: String = ActivityLifecycleTracker::class.simpleName.toString()
  }

  init {
    application.registerActivityLifecycleCallbacks(this)
    this.stateTracker = DualFlagState()
    this.listeners = ListenerRegistry()
  }

  fun addStateListener(activity: Activity, applicationStateListener: StateChangeListener) {
    val activityName = getActivityName(activity)
    listeners.addListener(activityName, applicationStateListener)
  }

  fun removeStateListener(activity: Activity, applicationStateListener: StateChangeListener) {
    val activityName = getActivityName(activity)
    listeners.removeListener(activityName, applicationStateListener)
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
  }

  override fun onActivityStarted(activity: Activity) {
  }

  /**
   * The 500 ms delay lets a quick switch between activities stop the report: if activity A pauses
   * and B pre-resumes 200 ms later, the job is cancelled and nothing is sent.
   */
  override fun onActivityPostPaused(activity: Activity) {
    stateTracker.enableSecondary()
    backgroundJob = GlobalScope.launch(Dispatchers.Main) {
      delay(500)
      if (stateTracker.isBothEnabled()) {
        stateTracker.disablePrimary()
        CrashlyticsLogger.infoTagged(TAG, "went background")
        val activityName = getActivityName(activity)
        // Listeners receive the flag read back from stateTracker as their isForeground value; only
        // listeners registered under the paused activity's name are called.
        listeners.notifyStateChanged(activityName, stateTracker.isPrimaryEnabled())
      } else {
        CrashlyticsLogger.infoTagged(TAG, "still foreground")
      }
    }
  }

  override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    // Creating a new activity clears the secondary flag, so a pending check that fires before that
    // activity resumes logs "still foreground" instead of reporting background.
    stateTracker.disableSecondary()
  }

  override fun onActivityPreResumed(activity: Activity) {
    backgroundJob?.cancel()
  }

  override fun onActivityResumed(activity: Activity) {
    stateTracker.disableSecondary()
    // Read before enablePrimary, so only the first resume after a background report notifies
    // listeners; later resumes only log.
    val wasBackground = !stateTracker.isPrimaryEnabled()
    stateTracker.enablePrimary()
    if (wasBackground) {
      CrashlyticsLogger.infoTagged(TAG, "went foreground")
      listeners.notifyStateChanged(getActivityName(activity), stateTracker.isPrimaryEnabled())
    } else {
      CrashlyticsLogger.infoTagged(TAG, "still foreground")
    }
  }

  override fun onActivityPaused(activity: Activity) {
  }

  override fun onActivityStopped(activity: Activity) {
  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
  }

  override fun onActivityDestroyed(activity: Activity) {
  }

  fun getActivityName(activity: Activity): String {
    return activity::class.simpleName.toString()
  }
}
