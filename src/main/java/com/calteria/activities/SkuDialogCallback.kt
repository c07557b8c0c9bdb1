package com.calteria.activities

import com.calteria.store.sku.SkuDialog

class SkuDialogCallback(
    private val listener: CartItemChangeListener
) : SkuDialog.Callback {

    override fun onDismiss() {
    }

    /**
     * Copies pendingCartItems into cartItems and reloads confirmation only when the two carts
     * differ, so an unchanged cart triggers no reload.
     */
    override fun onCartUpdated() {
        if (!CheckoutActivity.areCartsEqual(listener.activity.cartItems, listener.activity.pendingCartItems)) {
            listener.activity.cartItems.clear()
            listener.activity.cartItems.addAll(listener.activity.pendingCartItems)
            listener.activity.reloadFinalConfirmation()
        }
    }

    override fun onCancel() {
    }
}
