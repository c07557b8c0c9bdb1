/*
 * Bundles an analytics event name, an optional data map with nullable values, a source and a page
 * id.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

data class LogAnalyticsEvent(
    val eventName: String,
    val eventData: Map<String, String?>?,
    val source: String,
    val pageId: String,
) : StoreCategoryRevampEvent
