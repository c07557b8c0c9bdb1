/*
 * Describes a paged sub-category request body whose JSON keys come out the same under Moshi and
 * Gson.
 */
package `in`.calteria.store.data

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * pageSize and pageNumber are var, so one request object can be changed in place to ask for
 * another page.
 */
data class StoreSubCategoryRequest(
    @Json(name = "supportedWidgetList") val supportedWidgetList: List<String>,
    @Json(name = "context") @SerializedName("context") val context: StoreScreenContext?,
    @Json(name = "pageSize") @SerializedName("pageSize") var pageSize: Int,
    @Json(name = "pageNumber") @SerializedName("pageNumber") var pageNumber: Int
)
