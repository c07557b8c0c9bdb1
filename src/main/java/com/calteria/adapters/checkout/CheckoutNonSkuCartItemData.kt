package com.calteria.adapters.checkout

import com.calteria.activities.CheckoutCallbacks
import com.calteria.pojo.cart.NonSkuCartItem

/**
 * Payload of the checkout list's non-SKU row: the typed-in items and the screen that steps their
 * counts.
 */
class CheckoutNonSkuCartItemData(
    val nonSkuCartItems: List<NonSkuCartItem>?,
    val checkoutCallbacks: CheckoutCallbacks
)
