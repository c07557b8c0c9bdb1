/*
 * Checkout event that asks for a Grab token for the given scan place type.
 */
package `in`.calteria.checkout.components

import `in`.calteria.grabDefence.retrofit.GrabScanPlaceType

data class FetchGrabTokenEvent(val grabScanPlaceType: GrabScanPlaceType) : CheckoutEvent
