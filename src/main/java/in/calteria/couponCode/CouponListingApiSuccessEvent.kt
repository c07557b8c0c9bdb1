/*
 * Event carrying the response of a successful coupon listing request; toString prints it.
 */
package `in`.calteria.couponCode

import `in`.calteria.couponCode.model.CouponListingResponse

data class CouponListingApiSuccessEvent(
    val response: CouponListingResponse
) : CouponListingEvent() {
    override fun toString() = "CouponListingApiSuccessEvent(response=$response)"
}
