/*
 * Event for a home page load that holds data and meta maps, and is named home_page_load unless
 * another name is given.
 */
package `in`.calteria.homepage.analytics

data class HomepageLoadEvent(
    val eventData: Map<String, String>?,
    val eventMeta: Map<String, String>?,
    val eventName: String = EVENT_NAME
) : HomeCTAnalyticsEvent() {
    companion object {
        const val EVENT_NAME = "home_page_load"
    }
}
