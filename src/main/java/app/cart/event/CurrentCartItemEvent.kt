package app.cart.event

import com.calteria.pojo.cart.CartItem

/**
 * The cart item being customised on the add-ons screen, posted after each change so the pricing bar
 * can show it.
 */
data class CurrentCartItemEvent(
  val cartItem: CartItem?
)
