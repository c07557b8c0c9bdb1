/*
 * Effect carrying the throwable from a failed coupon listing fetch.
 */
package `in`.calteria.couponCode

data class CouponListingFetchFailedEffect(val throwable: Throwable) : CouponListingEffect()
