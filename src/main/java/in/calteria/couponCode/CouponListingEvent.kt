/*
 * Declares the sealed base type for every event the coupon listing loop handles.
 */
package `in`.calteria.couponCode

sealed class CouponListingEvent
