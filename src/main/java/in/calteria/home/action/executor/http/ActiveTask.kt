/*
 * Sealed base for active tasks, whose JSON subtype label sits under the taskState key.
 */
package `in`.calteria.home.action.executor.http

sealed class ActiveTask(open val taskId: String, open val basePath: String) {

    companion object {
        const val KEY_TASK_STATE = "taskState"
    }

}
