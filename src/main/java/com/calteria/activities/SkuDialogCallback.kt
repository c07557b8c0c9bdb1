package com.calteria.activities

import com.calteria.store.sku.SkuDialog

class SkuDialogCallback(
    private val listener: CartItemChangeListener
) : SkuDialog.Callback {

    override fun onDismiss() {
    }

    /**
     * Copies cartItems2 into cartItems and reloads confirmation only when the two carts
     * differ, so an unchanged cart triggers no reload.
     */
    override fun onCartUpdated() {
        if (!CheckoutActivity.cartsEqual(listener.activity.cartItems, listener.activity.cartItems2)) {
            listener.activity.cartItems.clear()
            listener.activity.cartItems.addAll(listener.activity.cartItems2)
            listener.activity.fetchFinalConfirmation()
        }
    }

    override fun onCancel() {
    }
}
