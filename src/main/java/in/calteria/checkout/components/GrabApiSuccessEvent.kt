/*
 * Checkout event that carries a successful Grab defence API response.
 */
package `in`.calteria.checkout.components

import `in`.calteria.grabDefence.retrofit.GrabDefenceResponse

data class GrabApiSuccessEvent(val response: GrabDefenceResponse) : CheckoutEvent
