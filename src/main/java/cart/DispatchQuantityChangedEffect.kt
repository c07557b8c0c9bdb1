/*
 * Bundles a cart item, a count, an optional CartContext and two flags into a StoreEffects value;
 * count defaults to 0.
 */
package cart

import com.calteria.pojo.cart.CartItem
import `in`.calteria.globalCart.skuCart.CartContext

data class DispatchQuantityChangedEffect(
    val cartItem: CartItem,
    val count: Int = 0,
    val cartContext: CartContext?,
    val callCheckoutApi: Boolean,
    val isAdd: Boolean,
) : StoreEffects
