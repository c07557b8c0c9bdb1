/*
 * Models one sub-category section: its products plus display flags, readable by Moshi or Gson and
 * passable as a Parcelable.
 */
package `in`.calteria.store.data

import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable without a default, so a key missing from the JSON becomes null, and
 * readers must treat null products or flags as absent.
 */
@Parcelize
data class SubCategory(
    @Json(name = "products")@SerializedName("products")val products: List<ProductItem>?,
    @Json(name = "subcategoryHeaderVisible")@SerializedName("subcategoryHeaderVisible")val subcategoryHeaderVisible: Boolean?,
    @Json(name = "title")@SerializedName("title")val title: String?,
    @Json(name = "hasThumbnails")@SerializedName("hasThumbnails")val hasThumbnails: Boolean?): Parcelable
