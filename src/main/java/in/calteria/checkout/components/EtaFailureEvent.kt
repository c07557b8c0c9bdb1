/*
 * Pairs an EtaApiCallback with a Throwable, which may be null, as a CheckoutEvent.
 */
package `in`.calteria.checkout.components

import eta.EtaApiCallback

data class EtaFailureEvent(
    val etaApiCallback: EtaApiCallback,
    val throwable: Throwable?
): CheckoutEvent
