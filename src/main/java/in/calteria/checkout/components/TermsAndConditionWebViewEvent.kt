/*
 * Checkout event with the same title and URL fields as TermsAndConditionWebViewEffect.
 */
package `in`.calteria.checkout.components

data class TermsAndConditionWebViewEvent(val title: String, val url: String) : CheckoutEvent
