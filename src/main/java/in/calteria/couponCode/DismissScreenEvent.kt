/*
 * A coupon listing event that carries one non-null coupon id string.
 */
package `in`.calteria.couponCode

data class DismissScreenEvent(
    val couponId: String
) : CouponListingEvent()
