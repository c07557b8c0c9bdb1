/*
 * Checkout effect that holds the removed cart items; the list itself may be null.
 */
package `in`.calteria.checkout.components

import com.calteria.pojo.cart.CartItem

data class ShowClearCartEffect(val removedItems: List<CartItem>?) : CheckoutEffect
