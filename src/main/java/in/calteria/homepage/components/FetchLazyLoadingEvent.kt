/*
 * HomeEvent holding the same URL and nullable widget id pair, compared by value.
 */
package `in`.calteria.homepage.components

data class FetchLazyLoadingEvent(val lazyLoadingUrl: String, val widgetId: String?) : HomeEvent
