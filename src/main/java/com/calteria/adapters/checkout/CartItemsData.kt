package com.calteria.adapters.checkout

import com.calteria.activities.CartItemChangeCallbacks
import com.calteria.pojo.cart.CartItem
import com.calteria.views.OnErrorListener

/**
 * Payload of the checkout list's cart row: the items, who is told of count changes and limit
 * errors, and whether the store is a non-SKU store.
 */
class CartItemsData(
    val cartItems: ArrayList<CartItem>,
    val cartItemChangeListener: CartItemChangeCallbacks,
    val onErrorListener: OnErrorListener,
    val isNonSkuStore: Boolean
)
