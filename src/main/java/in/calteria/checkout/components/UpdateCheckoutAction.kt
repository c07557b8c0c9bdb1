/*
 * Checkout event carrying an action as a free-form string, compared by value.
 */
package `in`.calteria.checkout.components

data class UpdateCheckoutAction(val action: String) : CheckoutEvent
