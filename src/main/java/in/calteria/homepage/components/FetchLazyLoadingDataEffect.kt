/*
 * Immutable HomeEffect holding a lazy-loading URL and a widget id that may be null.
 */
package `in`.calteria.homepage.components

data class FetchLazyLoadingDataEffect(val lazyLoadingUrl: String, val widgetId: String?) : HomeEffect
