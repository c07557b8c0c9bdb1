package cart

import com.calteria.pojo.cart.CartItem

/**
 * Writes the given cart line back to the cart database.
 */
data class UpdateCartItemEffect(
    val cartItem: CartItem
) : StoreEffects
