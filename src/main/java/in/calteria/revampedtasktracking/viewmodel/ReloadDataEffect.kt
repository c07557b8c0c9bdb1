/*
 * Effect carrying a whole TaskTrackingModel to reload the data from.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedtasktracking.model.TaskTrackingModel

data class ReloadDataEffect(val model: TaskTrackingModel) : TaskEffect
