/*
 * TaskEffect carrying only a task id; unlike the events, it is not parcelable.
 */
package `in`.calteria.revampedtasktracking.viewmodel

data class TaskDataErrorEffect(val taskId: String) : TaskEffect
