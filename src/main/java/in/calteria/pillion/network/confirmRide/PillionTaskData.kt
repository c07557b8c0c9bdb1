/*
 * Wraps the TaskInfo found under the "task_data" key of the reply.
 */
package `in`.calteria.pillion.network.confirmRide

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PillionTaskData(
    @Json(name = "task_data") @SerializedName("task_data") val task_data: TaskInfo
)
