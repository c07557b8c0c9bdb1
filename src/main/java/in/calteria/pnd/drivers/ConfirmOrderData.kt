/*
 * Gson-mapped pair of a task reference id and bucket URL.
 */
package `in`.calteria.pnd.drivers

import com.google.gson.annotations.SerializedName

data class ConfirmOrderData(
    @SerializedName("task_reference_id")
    val task_reference_id: String,
    @SerializedName("bucket_url")
    val bucket_url: String
)
