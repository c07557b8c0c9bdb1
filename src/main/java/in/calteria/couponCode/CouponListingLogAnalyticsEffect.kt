/*
 * Effect carrying one analytics event's name, optional data, source and page id.
 */
package `in`.calteria.couponCode

data class CouponListingLogAnalyticsEffect(
    val eventName: String,
    val eventData: Map<String, String>?,
    val source: String,
    val pageId: String
) : CouponListingEffect()
