/*
 * Checkout event carrying a nullable etaText string; equal strings give equal events.
 */
package `in`.calteria.checkout.components

data class SetEtaTextEvent constructor(val etaText: String?) : CheckoutEvent
