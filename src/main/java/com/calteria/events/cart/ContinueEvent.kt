package com.calteria.events.cart

import com.calteria.pojo.cart.CartItem

/**
 * EventBus event posted when the user continues from a store's cart bar to checkout; carries the
 * cart items at that moment (null when the cart was not read).
 */
data class ContinueEvent(val cartItems: List<CartItem>?)
