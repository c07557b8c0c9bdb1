/*
 * Holds one widget view: its position, last visible position, title, load state, item count,
 * optional extras, viewed items and CTA flag.
 */
package `in`.calteria.analytics

data class WidgetViewedData(
        val widgetPosition: Int,
        val lastVisiblePosition: Int,
        val widgetTitle: String?,
        val loadedState: String,
        val widgetItemsLength: Int,
        val extras: Map<String, String>?,
        val listOfViewedItems: MutableList<ItemViewedData>,
        val isCtaShown :Boolean
)
