/*
 * Effect holding the dzid and subtag strings plus a callApi flag.
 */
package `in`.calteria.checkout.components

data class FetchSamplingCartItems(val dzid: String, val subtag: String, val callApi: Boolean): CheckoutEffect
