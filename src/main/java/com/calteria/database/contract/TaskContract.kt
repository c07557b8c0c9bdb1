package com.calteria.database.contract

import android.content.ContentValues
import android.database.DatabaseUtils
import android.net.Uri
import contracts.providerUri

/**
 * The tasks kept by the app's content provider (table tasks). A task whose feedback_status is
 * REQUIRED still waits for the user's feedback.
 */
object TaskContract {

    @JvmField
    val CONTENT_URI: Uri = providerUri("tasks")

    /**
     * Marks the feedback of the selected tasks as no longer required.
     */
    @JvmStatic
    fun feedbackNotRequiredValues(): ContentValues =
        ContentValues().apply { put("feedback_status", "NOT_REQUIRED") }

    /**
     * Marks every message of the selected tasks as read.
     */
    @JvmStatic
    fun unreadResetValues(): ContentValues =
        ContentValues().apply { put("unread_count", 0) }

    /**
     * Selects the task with this id; the id is escaped as an SQL string literal, for callers that
     * pass no selection arguments.
     */
    @JvmStatic
    fun selectionForTaskId(taskId: String): String = "task_id = " + DatabaseUtils.sqlEscapeString(taskId)
}
