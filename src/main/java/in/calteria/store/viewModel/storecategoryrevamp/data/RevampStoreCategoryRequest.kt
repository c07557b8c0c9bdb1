/*
 * Describes a category-screen request that carries screen context, task identifiers, category
 * type, location and an optional subcategory, with Moshi key names and Parcelable support.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext

import kotlinx.parcelize.Parcelize

/**
 * Only `categoryType` and `location` are non-null, and the last two fields default to null, so
 * callers may leave them out.
 */
@Parcelize
data class RevampStoreCategoryRequest(
  @Json(name = "context")
  val screenContext: StoreScreenContext?,
  @Json(name = "taskId")
  val taskId: String?,
  @Json(name = "categoryType")
  val categoryType: String,
  @Json(name = "location")
  val location: Location,
  @Json(name = "subCategory")
  val subCategory: String? = null,
  @Json(name = "taskReferenceId")
  val taskReferenceId: String? = null
  ):Parcelable
