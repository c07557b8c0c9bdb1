/*
 * Event carrying a URL, an ETA callback and an optional request string.
 */
package `in`.calteria.checkout.components

import eta.EtaApiCallback

data class FetchEtaEvent(
  val url: String,
  val etaApiCallback: EtaApiCallback,
  val request: String?
) : CheckoutEvent
