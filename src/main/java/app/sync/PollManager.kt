/*
 * Runs the sync worker again and again through WorkManager, one request at a time, with a set
 * polling interval between runs. startPolling works out the delay from lastWorkTime. scheduleWork
 * builds a delayed one-time request and passes it to enqueueWork on the main dispatcher.
 * enqueueWork cancels the earlier pending request and watches the new one's state. A success or
 * failure calls startPolling again, so the loop keeps itself going, while a cancellation ends it.
 * On success the finish time is stored and the interval may be replaced from the worker's output.
 */
package app.sync

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.lifecycle.Observer
import com.calteria.activities.ChatApplication
import `in`.core.data_packets.SyncApiWorker
import logging.CrashlyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import java.util.UUID
import java.util.concurrent.TimeUnit

object PollManager {
    val workManager: WorkManager = WorkManager.getInstance(ChatApplication.getInstance())
    /**
     * After each enqueueWork this holds only the newest request id, because earlier ids are
     * cancelled and cleared first.
     */
    private val pendingIds = mutableListOf<UUID>()

    /**
     * Defaults to 20 s and is replaced by the worker's output after each successful run.
     */
    private var pollIntervalMs: Long = 20 * 1000
    /**
     * Zero makes the first startPolling see a huge elapsed time, so it schedules at once.
     */
    private var lastWorkTime = 0L

    private fun enqueueWork(request: OneTimeWorkRequest) {
        cancelPending()
        pendingIds += request.id
        // Captured at enqueue time, so the RUNNING branch stores when the request was enqueued,
        // not when it started.
        val workTime = System.currentTimeMillis()
        workManager.enqueue(request)
        val liveData = workManager.getWorkInfoByIdLiveData(request.id)
        // observeForever must be called on the main thread, which is why scheduleWork switches to
        // Dispatchers.Main.
        liveData.observeForever(object : Observer<WorkInfo?> {
            override fun onChanged(it: WorkInfo?) {
            if (it == null) {
                CrashlyticsLogger.warningTagged("CalteriaPollManager", "Unexpected branch in Polling bit..")
                return
            }
            CrashlyticsLogger.infoTagged("CalteriaPollManager", "Work state - ${it.state} for id: ${request.id}")
            // The observer detaches on any final state, including CANCELLED, so a cancelled
            // request ends the loop without rescheduling.
            if (it.state.isFinished) liveData.removeObserver(this)
            when (it.state) {
                WorkInfo.State.RUNNING -> {
                    lastWorkTime = workTime
                }
                WorkInfo.State.SUCCEEDED -> {
                    lastWorkTime = System.currentTimeMillis()
                    pendingIds.remove(request.id)
                    workManager.cancelWorkById(request.id)
                    // The worker may hand back a new polling interval
                    pollIntervalMs = it.outputData.getLong("SYNC_API_POLLING_TTL", pollIntervalMs)
                    // lastWorkTime was just set to now, so the next run waits about a full
                    // interval, e.g. 20000 ms.
                    startPolling(false)
                }
                WorkInfo.State.FAILED -> {
                    workManager.cancelWorkById(request.id)
                    // lastWorkTime is not updated here. If a request enqueued at T fails at
                    // T+25000 with a 20000 ms interval, the elapsed time is already past the
                    // interval and the next run starts at once.
                    startPolling(false)
                }
                else -> {}
            }
            }
        })
    }


    // Waits out the rest of the polling interval unless forced
    fun startPolling(force: Boolean = false) {
        val timeSinceLastWork = System.currentTimeMillis() - lastWorkTime
        CrashlyticsLogger.infoTagged("CalteriaPollManager", "Polling started with force - $force timeSinceLastWork - $timeSinceLastWork")
        when {
            force -> scheduleWork(0)
            // With a 20000 ms interval and the last work 5000 ms ago, the delay is 15000. A
            // negative elapsed time falls through to an immediate run.
            timeSinceLastWork in 0 until pollIntervalMs -> {
                val delayTime = (pollIntervalMs - timeSinceLastWork)
                scheduleWork(delayTime)
            }
            else -> scheduleWork(0)
        }
    }

    private fun scheduleWork(delayTime: Long) {
        val constraints = Constraints.Builder()
            .setRequiresCharging(false)
            .build()
        val data = Data.Builder()
            .build()
        // The linear 10 s backoff only matters if the worker asks for a retry. The constraints and
        // the input data add nothing here.
        val request = OneTimeWorkRequestBuilder<SyncApiWorker>()
            .setInitialDelay(delayTime, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .setInputData(data)
            .build()
        CrashlyticsLogger.infoTagged("CalteriaPollManager", "STARTING ${request.id} with a delay of $delayTime")

        CoroutineScope(Dispatchers.Main).launch {
            enqueueWork(request)
        }
    }

    /**
     * Cancelled requests reach the CANCELLED state, which the observer ignores, so calling this
     * stops polling until startPolling is called again.
     */
    fun cancelPending() {
        CrashlyticsLogger.infoTagged("CalteriaPollManager", "Cancelling: $pendingIds")
        pendingIds.forEach {
            workManager.cancelWorkById(it)
        }
        pendingIds.clear()
    }

    fun hasPendingWork(): Boolean {
        return pendingIds.isNotEmpty()
    }
}
