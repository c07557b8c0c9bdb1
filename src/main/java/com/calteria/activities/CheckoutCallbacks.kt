package com.calteria.activities

import com.calteria.pojo.cart.NonSkuCartItem

/**
 * What the checkout list asks of its screen when a non-SKU item's count is stepped up or down.
 */
interface CheckoutCallbacks {
    fun incrementItem(item: NonSkuCartItem)

    fun decrementItem(item: NonSkuCartItem)
}
