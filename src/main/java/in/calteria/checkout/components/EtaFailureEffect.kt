/*
 * Pairs an EtaApiCallback with a Throwable, which may be null, as a CheckoutEffect.
 */
package `in`.calteria.checkout.components

import eta.EtaApiCallback

data class EtaFailureEffect(
    val etaApiCallback: EtaApiCallback,
    val throwable: Throwable?
): CheckoutEffect
