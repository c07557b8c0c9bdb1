/*
 * Checkout effect carrying the cart items reported as removed when clearing the cart was
 * cancelled; the list may be null.
 */
package `in`.calteria.checkout.components

import com.calteria.pojo.cart.CartItem

internal data class CancelledClearCartEffect(val removedItems: List<CartItem>?) : CheckoutEffect
