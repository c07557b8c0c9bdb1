/*
 * Checkout event to clear cart data, where shouldFinish is false when omitted.
 */
package `in`.calteria.checkout.components

data class ClearCartDataEvent(val shouldFinish: Boolean = false) : CheckoutEvent
