/*
 * Groups a user location, an optional store context, the widget type names (by default
 * SUPPORTED_WIDGET_TYPES) and three optional category strings.
 */
package `in`.calteria.globalSearch.data

import `in`.calteria.home.http.SUPPORTED_WIDGET_TYPES
import `in`.calteria.store.data.StoreScreenContext

data class SearchLandingPageRequest(
    val currentLocation: UserLocation,
    val context: StoreScreenContext?,
    val supportedWidgetTypes: List<String> = SUPPORTED_WIDGET_TYPES,
    val category: String? = null,
    val subCategory: String? = null,
    val categoryType: String? = null
)
