/*
 * Listing event carrying the throwable from a failed coupon validation.
 */
package `in`.calteria.couponCode

data class CouponValidateApiFailedEvent(val throwable: Throwable) :
    CouponListingEvent()
