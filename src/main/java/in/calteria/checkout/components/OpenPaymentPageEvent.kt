/*
 * Carries a user id and the more-payment-options flag as a CheckoutEvent.
 */
package `in`.calteria.checkout.components

data class OpenPaymentPageEvent(val userId: String,val isMorePaymentOptionSelected: Boolean) : CheckoutEvent
