/*
 * Holds a product and an optional cart item as StoreEffects; position defaults to -1 and
 * resetAction to a no-op.
 */
package cart

import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem

data class SkuCustomizationEffect(
    val sku: ProductItem,
    val cartItem: CartItem?,
    val itemPosition: Int = -1,
    val resetAction: () -> Unit = {}
) : StoreEffects
