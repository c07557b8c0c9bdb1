/*
 * Checkout event with an optional follow-up home action and a payments-page flag that defaults to
 * off.
 */
package `in`.calteria.checkout.components

import `in`.calteria.home.action.HomeScreenAction

data class CartItemsRankUpdatedEvent(
    val nextAction: HomeScreenAction? = null,
    val openPaymentsPage: Boolean = false
) :
    CheckoutEvent
