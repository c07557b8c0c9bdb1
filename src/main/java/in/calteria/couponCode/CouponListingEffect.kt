/*
 * Sealed base type for coupon listing effects; it declares no members itself.
 */
package `in`.calteria.couponCode

sealed class CouponListingEffect{

}
