/*
 * TaskEffect naming the completed task by its id.
 */
package `in`.calteria.revampedtasktracking.viewmodel

data class TaskCompleteEffect(
    val taskId: String
) : TaskEffect
