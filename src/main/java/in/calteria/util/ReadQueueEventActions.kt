/*
 * Watches a push sync data stream for one task id and, when that id is emitted and the task exists
 * in local order storage, opens task tracking on top of the main screen. The companion holds a
 * single shared CompositeDisposable, so only one listener is active at a time. Call
 * setReadQueueListener to start watching and disposeReadQueueEvent to stop.
 */
package `in`.calteria.util

import android.app.Activity
import android.content.Intent
import com.calteria.utils.ConfigSyncHub
import `in`.calteria.extensions.fastLazy
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDSImpl
import `in`.calteria.revampedtasktracking.TaskTrackingActivity
import io.reactivex.disposables.CompositeDisposable

class ReadQueueEventActions {
    companion object {
        private var compositeDisposable: CompositeDisposable? = null

        private val schedulersProvider by fastLazy { DefaultSchedulersProvider }

        /**
         * Does nothing when the task is not present locally, so an emitted id alone never opens a
         * screen.
         */
        fun getTaskData(taskId: String, activity: Activity, source: String) {
            if (OrderLocalDSImpl.doesTaskExist(taskId = taskId)) {
                startTaskActivityOrEditOrder(taskId, activity, source)
            }
        }

        private fun startTaskActivityOrEditOrder(
            taskId: String,
            activity: Activity,
            source: String
        ) {
            // Both intents start as one back stack with task tracking on top, so pressing back
            // lands on MainActivity.
            val mainActivityIntent = Intent(activity, MainActivity::class.java)
            // Flag to dispose activity stack for main activity only
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            activity.startActivities(
                arrayOf(
                    mainActivityIntent,
                    TaskTrackingActivity.getIntent(
                        activity,
                        taskId,
                        source
                    )
                )
            )
        }

        fun disposeReadQueueEvent() {
            compositeDisposable?.dispose()
            // Clearing the field makes a repeated dispose call, or one made before any listener
            // was set, a no-op.
            compositeDisposable = null
        }

        fun setReadQueueListener(activity: Activity, source: String, taskId: String) {
            // The stream is subscribed on the io scheduler, but results are delivered on the ui
            // scheduler so that starting activities happens on the main thread.
            val disposable = ConfigSyncHub.getPushTaskSynDataStream()
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)
                .subscribe {
                    // Emissions for any other task id are ignored.
                    if (taskId == it)
                        getTaskData(taskId, activity, source)
                }

            // Disposes any earlier listener so that only the latest taskId and activity are
            // watched.
            compositeDisposable?.dispose()
            compositeDisposable = CompositeDisposable()
            compositeDisposable?.let { it.add(disposable) }
        }
    }
}
