/*
 * Holds the product list for a store sub-category screen, along with a screen context and two
 * optional flags. Each field declares the same JSON key for both Gson and Moshi, so either parser
 * maps it.
 */
package `in`.calteria.store.data

import com.calteria.pojo.sku.ProductItem
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class SubCategoryResponse(
    @SerializedName("products")
    @Json(name = "products")
    val products: List<ProductItem>?,

    @SerializedName("context")
    @Json(name = "context")
    val context: StoreScreenContext?,

    @SerializedName("canLoadMore")
    @Json(name = "canLoadMore")
    val canLoadMore: Boolean? = false,

    @SerializedName("hasThumbnails")
    @Json(name = "hasThumbnails")
    val hasThumbnails: Boolean? = false
)
