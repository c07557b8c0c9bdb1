/*
 * Checkout effect that carries the scan place type for a Grab defence API call.
 */
package `in`.calteria.checkout.components

import `in`.calteria.grabDefence.retrofit.GrabScanPlaceType

data class CallGrabDefenceApiEffect(val grabScanPlaceType: GrabScanPlaceType) : CheckoutEffect
