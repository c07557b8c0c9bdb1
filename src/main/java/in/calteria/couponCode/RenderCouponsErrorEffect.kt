/*
 * A CouponListingViewEffect that wraps the Throwable from a failed coupon load.
 */
package `in`.calteria.couponCode

data class RenderCouponsErrorEffect(val throwable: Throwable) : CouponListingViewEffect()
