package com.calteria.utils

import com.calteria.network.API_Server3
import com.calteria.pojo.DiscoverySubmitTaskRequest
import com.calteria.pojo.DiscoverySubmitTaskResponse
import com.calteria.responsenetwork.Task
import org.json.JSONObject
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import java.util.concurrent.TimeUnit

/**
 * Asks the user for a task's feedback once: shouldShowFeedback says yes the first time for a task
 * and notes the time; after that it says no. clearExpired() drops notes older than seven days, so
 * the stored list does not grow without end.
 *
 * It also carries the legacy task screens' task calls: a created task gets its chat started
 * (onTaskCreated, check), an existing task is resubmitted (updateTask) and a task's status is
 * changed (updateTaskStatus), with results in the Retrofit 1 form those screens use.
 */
object FeedbackExpiryChecker {

    private const val KEY_FEEDBACK_SHOWN = "FEEDBACK_SHOWN_TASKS"
    private val EXPIRY_MS = TimeUnit.DAYS.toMillis(7)

    @JvmStatic
    fun shouldShowFeedback(taskId: String): Boolean {
        val shown = readShown()
        if (shown.has(taskId)) {
            return false
        }
        shown.put(taskId, System.currentTimeMillis())
        CalteriaPreferences.putString(KEY_FEEDBACK_SHOWN, shown.toString())
        return true
    }

    @JvmStatic
    fun clearExpired() {
        val shown = readShown()
        val oldest = System.currentTimeMillis() - EXPIRY_MS
        val expired = shown.keys().asSequence().filter { shown.optLong(it) < oldest }.toList()
        if (expired.isNotEmpty()) {
            expired.forEach { shown.remove(it) }
            CalteriaPreferences.putString(KEY_FEEDBACK_SHOWN, shown.toString())
        }
    }

    /**
     * Answer of updateTask: true when the server took the resubmitted task.
     */
    interface ResultListener {
        fun onResult(success: Boolean)
    }

    /**
     * Answer of updateTaskStatus. onComplete gets the outcome flag, the status now in force and
     * its message; a failed request reaches onFailure as a Retrofit 1 error.
     */
    interface StatusUpdateCallback {
        fun onComplete(isConversationExpired: Boolean, newStatus: String, message: String)

        fun onFailure(retrofitError: RetrofitError?)
    }

    /**
     * A task was just created: its conversation table is made and the chat service starts
     * listening to it. A null task does nothing. The title is the one the order shows.
     */
    @JvmStatic
    fun onTaskCreated(task: Task?, title: String?) {
        val taskId = task?.id ?: return
        TaskStatusUpdater.openChatForTask(taskId, task.usrPartConv?.convId)
    }

    /**
     * As onTaskCreated, for flows where the task may be missing or could not be read.
     */
    @JvmStatic
    fun check(task: Task?, title: String?) {
        onTaskCreated(task, title)
    }

    /**
     * Resubmits the request for the existing task taskId. The listener hears true only for a
     * "200" answer; a failed request shows its error first.
     */
    @JvmStatic
    fun updateTask(taskId: String, taskRequest: DiscoverySubmitTaskRequest, listener: ResultListener) {
        taskRequest.taskId = taskId
        API_Server3.getInstance().discoveryService.submitTaskForDiscovery(taskRequest,
            object : Callback<DiscoverySubmitTaskResponse> {
                override fun success(response: DiscoverySubmitTaskResponse?, raw: Response?) {
                    listener.onResult("200" == response?.code)
                }

                override fun failure(error: RetrofitError?) {
                    CalteriaUtils.handleRetrofitError(error, null)
                    listener.onResult(false)
                }
            })
    }

    /**
     * Sends the status change through TaskStatusUpdater.updateStatus, which hands a missing
     * status or message on as "" and an error answer with its body.
     */
    @JvmStatic
    fun updateTaskStatus(status: String, taskId: String, reason: String?, cancelOne: String?,
                         callback: StatusUpdateCallback) {
        TaskStatusUpdater.updateStatus(status, taskId, reason, cancelOne,
            object : TaskStatusUpdater.StatusCallback {
                override fun onComplete(success: Boolean, status: String, message: String) {
                    callback.onComplete(success, status, message)
                }

                override fun onFailure(error: RetrofitError?) {
                    callback.onFailure(error)
                }
            })
    }

    private fun readShown(): JSONObject {
        val stored = CalteriaPreferences.getString(KEY_FEEDBACK_SHOWN) ?: return JSONObject()
        return try {
            JSONObject(stored)
        } catch (e: Exception) {
            JSONObject()
        }
    }
}
