/*
 * Wraps a mutable list of cart items, constructible only within this module.
 */
package app.cart.event

import com.calteria.pojo.cart.CartItem

class CartItemList internal constructor(
  var cartItems: ArrayList<CartItem>
)
