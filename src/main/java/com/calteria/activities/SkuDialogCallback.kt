package com.calteria.activities

import cart.FetchCartItemsEvent
import com.calteria.store.sku.SkuCartBottomSheet

class SkuDialogCallback(
    private val listener: CartItemChangeListener
) : SkuCartBottomSheet.CartUpdateListener {

    fun onDismiss() {
    }

    /**
     * Copies cartItems2 into cartItems and reloads confirmation only when the two carts
     * differ, so an unchanged cart triggers no reload.
     */
    override fun onCartUpdated(fetchCartItemsEvent: FetchCartItemsEvent) {
        if (!CheckoutActivity.cartsEqual(listener.activity.cartItems, listener.activity.cartItems2)) {
            listener.activity.cartItems.clear()
            listener.activity.cartItems.addAll(listener.activity.cartItems2)
            listener.activity.fetchFinalConfirmation()
        }
    }

    fun onCancel() {
    }
}
