package cart

import com.calteria.pojo.cart.CartItem

/**
 * Carries the cart line it was raised for; handlers do nothing with it.
 */
data class NoOpCartEffect(
    val cartItem: CartItem
) : StoreEffects
