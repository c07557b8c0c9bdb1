/*
 * Listing event carrying a task reference and a coupon code, but no coupon id.
 */
package `in`.calteria.couponCode

data class ClickApplyEventForManualCode(val taskReferenceId: String, val couponCode:String) : CouponListingEvent()
