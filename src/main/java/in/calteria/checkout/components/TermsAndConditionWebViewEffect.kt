/*
 * Checkout effect holding a title and URL; equal pairs make equal effects.
 */
package `in`.calteria.checkout.components

data class TermsAndConditionWebViewEffect(val title: String, val url: String) : CheckoutEffect
