/*
 * Checkout event carrying only a callApi flag, with no sampling items attached.
 */
package `in`.calteria.checkout.components

data class SamplingCartItemsUpdate constructor(val callApi: Boolean) : CheckoutEvent
