/*
 * Event wrapping one LandingPageResponse as a GlobalSearchEvent.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.globalSearch.data.LandingPageResponse

data class GetSearchLandingSuccessEvent(
    val response: LandingPageResponse
) : GlobalSearchEvent
