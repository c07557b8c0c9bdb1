/*
 * Checkout effect that asks for a Grab scan to start, using the given response.
 */
package `in`.calteria.checkout.components

import `in`.calteria.grabDefence.retrofit.GrabDefenceResponse

data class TriggerGrabScanEffect(val response: GrabDefenceResponse) : CheckoutEffect
