/*
 * Wraps a coupon listing response as a view effect for the no-coupons error case.
 */
package `in`.calteria.couponCode

import `in`.calteria.couponCode.model.CouponListingResponse

internal data class RenderNoCouponsErrorEffect(
    val response: CouponListingResponse
) : CouponListingViewEffect()
