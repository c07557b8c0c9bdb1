/*
 * Effect value that carries just one field, a task id string.
 */
package `in`.calteria.revampedtasktracking.viewmodel

data class FetchTaskTrackingEffect(val taskId:String): TaskEffect
