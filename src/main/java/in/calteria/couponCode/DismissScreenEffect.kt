/*
 * A coupon listing effect that carries one non-null coupon id string.
 */
package `in`.calteria.couponCode

data class DismissScreenEffect(
    val couponId: String
) : CouponListingEffect()
