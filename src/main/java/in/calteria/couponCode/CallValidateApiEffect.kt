/*
 * Listing effect that carries a coupon validation request for the API call.
 */
package `in`.calteria.couponCode

data class CallValidateApiEffect(val request: CouponValidateRequest): CouponListingEffect()
