/*
 * Store effect that carries an analytics event name, its optional data map, the source and landing
 * pages, and the store screen data.
 */
package `in`.calteria.store.viewModel

import `in`.calteria.store.data.StoreScreenData

data class AnalyticsEffect(
    val screenData: StoreScreenData,
    val eventName: String,
    val eventData: Map<String, String>?,
    val sourcePage: String,
    val landingPage: String
) : StoreEffect
