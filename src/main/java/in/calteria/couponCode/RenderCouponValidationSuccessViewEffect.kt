/*
 * A CouponListingViewEffect that carries only the validated coupon's id string.
 */
package `in`.calteria.couponCode

data class RenderCouponValidationSuccessViewEffect(val couponId: String) : CouponListingViewEffect()
