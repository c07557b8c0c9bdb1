package `in`.calteria.checkout.components

/**
 * Event used to log an analytics event.
 *
 * @param eventName is the analytics name for the event.
 * @param eventData optional meta-data sent along with the event.
 * @param source where the event was logged from.
 * @param pageId the id of the page the event belongs to.
 */
data class LogAnalyticsEvent(
    val eventName: String,
    val eventData: Map<String, String>?,
    val source: String,
    val pageId: String,
) : CheckoutEvent
