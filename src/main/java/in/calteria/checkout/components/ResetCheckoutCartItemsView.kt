/*
 * Checkout event whose only field is Unit, so every instance equals any other instance.
 */
package `in`.calteria.checkout.components

data class ResetCheckoutCartItemsView constructor(val reset: Unit) : CheckoutEvent
