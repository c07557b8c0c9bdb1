/*
 * Sealed base type, so a when over effects can be exhaustive.
 */
package `in`.calteria.couponCode

sealed class CouponListingViewEffect
