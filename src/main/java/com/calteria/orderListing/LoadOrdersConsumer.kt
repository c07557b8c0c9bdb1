/*
 * Reloads the order list for its view on every value received, whatever that value is.
 */
package com.calteria.orderListing

import android.view.View

class LoadOrdersConsumer <T: Any> (
        private val view:View,
        private val fragment: OrderListingFragment
        ): io.reactivex.functions.Consumer<T>{

    override fun accept(value: T) {
        fragment.loadOrders(view)
    }


}
