/*
 * Bundles screen data, an event name, an optional string map, and source and landing page strings
 * into one StoreCategoryEffect.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import `in`.calteria.store.data.StoreCategoryScreenData

data class AnalyticsEffect(
        val screenData: StoreCategoryScreenData,
        val eventName: String,
        val eventData: Map<String, String>?,
        val sourcePage: String,
        val landingPage: String)
    : StoreCategoryEffect
