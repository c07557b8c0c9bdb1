/*
 * Checkout event counterpart of CancelledClearCartEffect, holding the same nullable list of
 * removed cart items.
 */
package `in`.calteria.checkout.components

import com.calteria.pojo.cart.CartItem

data class CancelledClearCartEvent(
    val removedItems: List<CartItem>?,
) : CheckoutEvent
