package com.calteria.activities

import com.calteria.pojo.cart.CartItem
import io.reactivex.functions.Consumer

class CartItemsLoadConsumer(private val activity: CheckoutActivity) : Consumer<List<CartItem>> {
    override fun accept(t: List<CartItem>) {
        // Replaces nonSkuItems with a fresh list, so an empty result leaves it empty rather than
        // null.
        activity.nonSkuItems = ArrayList()
        activity.nonSkuItems!!.addAll(t)
    }
}
