/*
 * Checkout event that holds the previous cart items; null is allowed as well as an empty list.
 */
package `in`.calteria.checkout.components

import com.calteria.pojo.cart.CartItem

data class ShowClearCartEvent(val previousItems: List<CartItem>?) : CheckoutEvent
