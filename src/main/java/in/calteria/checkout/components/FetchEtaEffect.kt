/*
 * Holds a URL, an EtaApiCallback and a request string that may be null as a CheckoutEffect.
 */
package `in`.calteria.checkout.components

import eta.EtaApiCallback

data class FetchEtaEffect(
    val url: String,
    val etaApiCallback: EtaApiCallback,
    val request: String?
): CheckoutEffect
