/*
 * Carries a single Boolean for more-option payment selection as a CheckoutEvent.
 */
package `in`.calteria.checkout.components

data class UpdateMoreOptionPaymentEvent(val isMoreOptionPaymentSelected: Boolean) : CheckoutEvent
