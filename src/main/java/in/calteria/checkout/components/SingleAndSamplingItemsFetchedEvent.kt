/*
 * Checkout event that bundles the cart item list and the sampling item list, plus an optional next
 * action and a payments flag.
 */
package `in`.calteria.checkout.components

import com.calteria.pojo.cart.CartItem
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.home.action.HomeScreenAction

/**
 * Only the two lists are required; nextAction defaults to null and openPaymentsPage to false, so
 * callers may omit both.
 */
data class SingleAndSamplingItemsFetchedEvent(
    val nextAction: HomeScreenAction? = null,
    val openPaymentsPage: Boolean = false,
    val cartItemsWithNewOrder: List<CartItem>,
    val samplingItemsWithNewOrder: List<SamplingCartItem>
) : CheckoutEvent
