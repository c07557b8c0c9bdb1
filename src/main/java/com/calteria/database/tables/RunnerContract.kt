package com.calteria.database.tables

import android.database.DatabaseUtils
import android.net.Uri
import contracts.providerUri

/**
 * The runners (partners) assigned to tasks, kept by the app's content provider (table runners);
 * each row holds the runner_id and status of the runner of one task.
 */
object RunnerContract {

    @JvmField
    val CONTENT_URI: Uri = providerUri("runners")

    /**
     * Selects the runner rows of the task with this id; the id is escaped as an SQL string
     * literal, for callers that pass no selection arguments.
     */
    @JvmStatic
    fun whereTaskId(taskId: String): String = "task_id = " + DatabaseUtils.sqlEscapeString(taskId)
}
