/*
 * Active task holding only an id, read from the JSON key task_id, and a base path, with state
 * string FINDING_RUNNER.
 */
package `in`.calteria.home.action.executor.http

import com.squareup.moshi.Json

data class LookingForPartnerTask(@Json(name = "task_id") override val taskId: String, override val basePath: String) : ActiveTask(taskId, basePath) {

	companion object {
		const val TASK_STATE = "FINDING_RUNNER"
	}

}
