/*
 * Copies each emitted list into the activity's nonSkuCartItems, creating the list when it is null.
 * It then updates the non-SKU count and posts the content layout once both carts are empty.
 */
package com.calteria.activities

import `in`.calteria.extensions.isNullOrEmpty
import io.reactivex.functions.Consumer

class CartListConsumer(private val activity: CheckoutActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        @Suppress("UNCHECKED_CAST")
        val items = t as List<Nothing>
        if (activity.nonSkuCartItems != null) {
            activity.nonSkuCartItems!!.clear()
            activity.nonSkuCartItems!!.addAll(items)
        } else {
            activity.nonSkuCartItems = ArrayList()
            activity.nonSkuCartItems!!.addAll(items)
        }
        activity.updateNonSkuItemsCount()
        // The layout is posted only when both cartItems and the new items are null or empty.
        if (activity.cartItems.isNullOrEmpty() && items.isNullOrEmpty())
            activity.postContentViewLayout()
    }
}
