/*
 * Moshi request body asking for one page of a store sub-category's widgets, limited to the listed
 * widget types.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.Json

import `in`.calteria.store.data.StoreScreenContext

data class RevampStoreSubCategoryRequest(

  @Json(name = "supportedWidgetTypes")
  val supportedWidgetList: List<String>,
  @Json(name = "context")
  val context: StoreScreenContext?,
  @Json(name = "pageSize")
  var pageSize: Int,
  @Json(name = "pageNumber")
  var pageNumber: Int,
  @Json(name = "categoryType")
  val categoryType: String,
  val category: String,
  val subCategory: String,
  @Json(name = "categoryPageVersion")
  val categoryPageVersion: Int = 1,
  @Json(name = "cursor")
  val cursor: String? = null

)
