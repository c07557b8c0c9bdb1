/*
 * Checkout event that carries a single Boolean, showToolTip.
 */
package `in`.calteria.checkout.components

data class SetToolTipDataEvent(val showToolTip: Boolean) : CheckoutEvent
