/*
 * Listing event carrying the task reference, id and code of a picked coupon.
 */
package `in`.calteria.couponCode

data class ClickApplyEvent(val taskReferenceId: String, val couponId: String, val couponCode:String) : CouponListingEvent()
