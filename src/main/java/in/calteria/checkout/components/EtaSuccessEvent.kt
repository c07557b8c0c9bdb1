/*
 * Pairs an EtaApiCallback with a non-null EtaApiResponse as one CheckoutEvent value.
 */
package `in`.calteria.checkout.components

import eta.EtaApiCallback
import `in`.core.checkout.model.EtaApiResponse

data class EtaSuccessEvent(
    val etaApiCallback: EtaApiCallback,
    val response: EtaApiResponse
): CheckoutEvent
