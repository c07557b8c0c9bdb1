package com.calteria.activities

import com.calteria.pojo.cart.NonSkuCartItem
import io.reactivex.functions.Consumer

class CartItemsLoadConsumer(private val activity: CheckoutActivity) : Consumer<List<NonSkuCartItem>> {
    override fun accept(t: List<NonSkuCartItem>) {
        // Replaces nonSkuCartItems with a fresh list, so an empty result leaves it empty rather than
        // null.
        activity.nonSkuCartItems = ArrayList()
        activity.nonSkuCartItems!!.addAll(t)
    }
}
