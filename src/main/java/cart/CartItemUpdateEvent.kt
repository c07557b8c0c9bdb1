package cart

import com.calteria.pojo.cart.CartItem

/**
 * Carries an edited cart line to be written back to the cart database.
 */
data class CartItemUpdateEvent(
    val cartItem: CartItem
) : StoreEvents
