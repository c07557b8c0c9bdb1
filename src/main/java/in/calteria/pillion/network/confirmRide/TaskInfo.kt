/*
 * Holds a task id and a bucket URL, with the same JSON key names declared for both Gson and Moshi.
 */
package `in`.calteria.pillion.network.confirmRide

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class TaskInfo(
    @SerializedName("task_id")
    @Json(name = "task_id")
    val task_id: String,

    @SerializedName("bucket_url")
    @Json(name = "bucket_url")
    val bucket_url: String
)
