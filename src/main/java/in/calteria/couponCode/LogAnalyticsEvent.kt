/*
 * Carries an analytics event's name, optional string data, source and page id as a
 * CouponListingEvent.
 */
package `in`.calteria.couponCode

data class LogAnalyticsEvent(
        val eventName: String,
        val eventData: Map<String, String?>?,
        val source: String,
        val pageId: String) :
        CouponListingEvent()
