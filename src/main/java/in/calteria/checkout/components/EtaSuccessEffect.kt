/*
 * Pairs an EtaApiCallback with a non-null EtaApiResponse as one CheckoutEffect value.
 */
package `in`.calteria.checkout.components

import eta.EtaApiCallback
import `in`.core.checkout.model.EtaApiResponse

data class EtaSuccessEffect(
    val etaApiCallback: EtaApiCallback,
    val response: EtaApiResponse
): CheckoutEffect
