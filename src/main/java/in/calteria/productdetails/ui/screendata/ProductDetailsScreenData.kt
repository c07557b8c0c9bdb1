/*
 * Holds the Parcelable arguments for opening a product details screen. The companion from builds
 * it from loose values plus a ProductItem. From that item it uses only currentWidgetName, which
 * becomes categoryListTag, and it always passes null for productMeta.
 */
package `in`.calteria.productdetails.ui.screendata

import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import `in`.calteria.productdetails.model.api.VariantMeta
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.task.TaskSession
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductDetailsScreenData(
    val skuID: String,
    val dzId: String,
    val context: StoreScreenContext,
    val variantID: String?,
    val taskSession: TaskSession,
    val source: String,
    val location: Location,
    val subtag: String?,
    val fromCheckout: Boolean,
    val searchString: String? = null,
    val productMeta: Map<String, Map<String, VariantMeta>>? = null,
    val itemPosition: Int = -1,
    val categoryListTag: String?,
    val analyticsEventMeta: Map<String, String>? = emptyMap()
) : Parcelable {
    companion object {
        fun from(
            skuID: String,
            dzId: String,
            context: StoreScreenContext,
            variantID: String?,
            taskSession: TaskSession,
            source: String,
            location: Location,
            subtag: String?,
            fromCheckout: Boolean,
            product: ProductItem,
            searchString: String? = null,
            itemPosition: Int,
            analyticsEventMeta: Map<String, String>? = null,
        ): ProductDetailsScreenData {
            // Arguments are positional, so their order must match the constructor. The null in the
            // eleventh slot fills productMeta.
            return ProductDetailsScreenData(
                skuID,
                dzId,
                context,
                variantID,
                taskSession,
                source,
                location,
                subtag,
                fromCheckout,
                searchString,
                null,
                itemPosition,
                product.currentWidgetName,
                analyticsEventMeta
            )
        }
    }
}
