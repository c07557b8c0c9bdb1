/*
 * Effect value pairing a task id with a TaskTrackingUIState.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedtasktracking.model.TaskTrackingUIState

data class FetchTaskDataEffect(
    val taskId: String,
    val uiState: TaskTrackingUIState
) : TaskEffect
