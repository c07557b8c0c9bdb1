/*
 * Parcelable widget wrapping one product item read from JSON, answering the ProductItemOrSkuWidget
 * queries for enabled state, styling, separator visibility and widget type.
 */
package `in`.calteria.home.http

import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListSkuWidget
    (
    @field:SerializedName("item")
    @Json(name = "item")
    val productItem: ProductItem,
    @Json(name = "eventMeta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val disabled: Boolean?,
    override val styling: CustomStyling?,
    @Json(name = "isSeparatorEnabled")
    val isSeparatorEnabled: Boolean? = null,
    var itemIndex: Int = 0
) : Parcelable, ProductItemOrSkuWidget {

    // A null flag counts as enabled; only an explicit true disables.
    override fun enabled(): Boolean = disabled == null || !disabled

    // Missing styling falls back to an all-null CustomStyling, so callers never receive null.
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    // Declared in the body, so it is not parceled and takes no part in data-class equality; it
    // starts false.
    var isRecommendationWidgetAdded: Boolean = false

    // True only when the JSON flag is true and no recommendation widget was added; a true flag
    // with a recommendation added gives false.
    override fun getIfSeparatorIsEnabled(): Boolean =
        (isSeparatorEnabled ?: false) && !isRecommendationWidgetAdded

    // Always the constant, even if viewTypeForBaseAdapter was reassigned.
    override fun widgetType(): String = TYPE

    companion object {
        const val TYPE = "LIST_SKU_ITEM"
    }

    override fun getProduct(): ProductItem = productItem
}
