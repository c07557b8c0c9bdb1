package cart

import com.calteria.pojo.sku.ProductItem

/**
 * Sent when a sku has more than one cart line, so the screen lets the user pick the line to
 * remove.
 */
data class RemoveCartItemEffect(
    val cartItem: ProductItem
) : StoreEffects
