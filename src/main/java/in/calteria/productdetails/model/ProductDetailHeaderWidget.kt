/*
 * Holds a parcelable home-screen widget wrapping one ProductItem, read by Moshi from the JSON
 * "item" field, with "type" mapped to viewTypeForBaseAdapter.
 */
package `in`.calteria.productdetails.model

import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDetailHeaderWidget(
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?,
    @Json(name = "item")
    val productItem: ProductItem,
    override val styling: CustomStyling?
) : Parcelable, HomeScreenWidget {

    /**
     * Styling has no default here, so JSON without it yields null; this builds an all-null
     * CustomStyling instead of returning null.
     */
    override fun styling(): CustomStyling {
        return styling
            ?: CustomStyling(
                null,
                null,
                null,
                null,
                null
            )
    }

    companion object {
        const val TYPE = "PRODUCT_HEADER"
    }
}
