/*
 * On error, constructs a cart-items fetch event that requests the checkout API.
 */
package `in`.calteria.checkout.components.effects

import cart.FetchCartItemsEvent

object OosItemsErrorEvent : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        FetchCartItemsEvent(callCheckoutApi = true)
    }
}
