/*
 * Checkout event wrapping a CheckoutModel; its equality follows that model's own equals.
 */
package `in`.calteria.checkout.components

import `in`.calteria.checkout.components.state.CheckoutModel

data class RestartCheckout constructor(val model: CheckoutModel) : CheckoutEvent
