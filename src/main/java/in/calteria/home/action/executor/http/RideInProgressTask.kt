/*
 * Moshi-decoded task whose JSON keys task_id and created_time fill taskId and createdOn; the id
 * and base path are also passed to ActiveTask.
 */
package `in`.calteria.home.action.executor.http

import com.squareup.moshi.Json

data class RideInProgressTask(
      @Json(name = "task_id") override val taskId: String,
      override val basePath: String,
      val taskState: String,
      val state: String,
      val tag: String,
      val subTag: String,
      @Json(name = "created_time") val createdOn: Long,
      val orderTitle: String,
      val canReorder: Boolean
) : ActiveTask(taskId, basePath) {
  companion object {
    /**
     * Shared constant for this task kind; this class never compares taskState with it.
     */
    const val TASK_STATE: String = "RIDE_IN_PROGRESS"
  }
}
