/*
 * A coupon listing effect that wraps a single coupon listing response.
 */
package `in`.calteria.couponCode

import `in`.calteria.couponCode.model.CouponListingResponse

data class EmptyCouponListingResponseEffect(
    val response: CouponListingResponse
) : CouponListingEffect()
