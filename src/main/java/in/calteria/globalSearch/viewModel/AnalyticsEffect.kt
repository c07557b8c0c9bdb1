/*
 * Bundles an analytics event name with its optional string map, the screen data, and the source
 * and landing pages.
 */
package `in`.calteria.globalSearch.viewModel

import com.calteria.fragments.GlobalSearchFragmentScreenData

data class AnalyticsEffect(
    val screenData: GlobalSearchFragmentScreenData,
    val eventName: String,
    val eventData: Map<String, String>?,
    val sourcePage: String,
    val landingPage: String
) : GlobalSearchEffect
