/*
 * Listing event wrapping the validate response of a failed coupon apply.
 */
package `in`.calteria.couponCode

data class CouponAppliedFailureEvent(val response: CouponValidateResponse) : CouponListingEvent()
