package `in`.calteria.home.action.executor.http

/**
 * Pillion active tasks response payload
 *
 * @property tasks The list of active tasks for the user.
 */
data class ActiveTasksResponse(
    val tasks: List<ActiveTask>
) {
    /**
     * Only the first task counts. An empty list gives null.
     */
    fun activePillionTaskId(): String? = if(tasks.isNotEmpty()) tasks[0].taskId else null
}
