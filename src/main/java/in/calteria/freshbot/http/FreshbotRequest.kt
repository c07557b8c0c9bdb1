/*
 * Request body sent as task_id and support_flow; only taskId may be null.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.Json

data class FreshbotRequest(
    @Json(name = "task_id") val taskId: String?,
    @Json(name = "support_flow") val supportFlow: String
)
