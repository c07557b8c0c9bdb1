/*
 * Checkout event carrying a non-null user id for a confirm button click.
 */
package `in`.calteria.checkout.components

data class ConfirmButtonClickedEvent(val userId: String) : CheckoutEvent
