/*
 * Carries exactly one non-null SearchType as the payload of a GlobalSearchEvent.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.globalSearch.SearchType

data class UpdateSearchTypeEvent(val searchType: SearchType) : GlobalSearchEvent
