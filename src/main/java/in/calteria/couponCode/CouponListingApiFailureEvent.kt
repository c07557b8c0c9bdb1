/*
 * Event carrying the throwable from a failed coupon listing request.
 */
package `in`.calteria.couponCode

data class CouponListingApiFailureEvent(
    val throwable: Throwable
) : CouponListingEvent() {
    override fun toString() = "CouponListingApiFailureEvent(throwable=$throwable)"
}
