/*
 * CheckoutEvent carrying a nullable list of CartItem values, where a null list and an empty list
 * are not equal.
 */
package `in`.calteria.checkout.components

import com.calteria.pojo.cart.CartItem

data class RefreshEvent(
    val removedItems:List<CartItem>?
):CheckoutEvent
