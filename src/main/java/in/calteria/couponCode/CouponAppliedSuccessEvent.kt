/*
 * Listing event wrapping a successful validate response and the nullable applied code.
 */
package `in`.calteria.couponCode

data class CouponAppliedSuccessEvent(val response: CouponValidateResponse, val couponCode: String?) :
    CouponListingEvent()
