package com.calteria.activities

import com.calteria.pojo.cart.CartItem

/**
 * What the checkout's cart row asks when an item's count is lowered or changed to i.
 */
interface CartItemChangeCallbacks {
    fun decrementItemCount(cartItem: CartItem, i: Int)

    fun changeItemCount(cartItem: CartItem, i: Int)
}
