/*
 * Effect wrapping one SearchLandingPageRequest, with no recent-search count or category, unlike
 * GlobalSearchLandingPageEffect.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.globalSearch.data.SearchLandingPageRequest

data class CalteriaDailySearchLandingPageEffect(
    val request: SearchLandingPageRequest
) : GlobalSearchEffect
