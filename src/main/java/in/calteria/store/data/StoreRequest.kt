/*
 * Builds the body of a store-page request from the screen context, the user's location, task and
 * user ids, and optional filters such as category, tag and a veg-only flag.
 */
package `in`.calteria.store.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Both Gson and Moshi write unannotated fields under their property names, while contextStore is
 * written under the key "context".
 */
data class StoreRequest(
    @SerializedName("context")
    @Json(name = "context")
    val contextStore: StoreScreenContext?,
    @SerializedName("location")
    @Json(name = "location")
    val location: Location,
    @SerializedName("taskId")
    @Json(name = "taskId")
    val taskId: String?,
    @SerializedName("userId")
    @Json(name = "userId")
    val userId: String,
    val dzid: String? = null,
    val skuMetaString: String? = null,
    val storeMetaString: String? = null,
    val subtag: String? = null,
    val category: String? = null,
    val filterVeg: Boolean = false,
    val tag: String? = null,
    val taskReferenceId: String? = null
)
