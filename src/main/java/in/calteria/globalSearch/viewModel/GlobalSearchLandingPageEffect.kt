/*
 * Effect joining a landing-page request with the same recent-search count and category fields that
 * GetRecentSearchesEffect carries.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.globalSearch.data.SearchLandingPageRequest

data class GlobalSearchLandingPageEffect(
    val request: SearchLandingPageRequest,
    val numberOfRecentSearchItems:Int,
    val category:String
) : GlobalSearchEffect
