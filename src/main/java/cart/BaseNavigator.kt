package cart

import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem

/**
 * The cart navigation every screen with sku listings provides: the customization sheet and the
 * sku details page.
 */
interface BaseNavigator {

    fun openCustomization(
        productItem: ProductItem,
        cartItem: CartItem?,
        callback: () -> Unit,
        position: Int
    )

    /**
     * analyticsEventMeta defaults to null, so callers without analytics data can leave it out.
     */
    fun openSkuDetailsPage(
        skuData: ProductItem,
        gaLabel: Int,
        gaValue: Int,
        analyticsEventMeta: Map<String, String>? = null
    )
}
