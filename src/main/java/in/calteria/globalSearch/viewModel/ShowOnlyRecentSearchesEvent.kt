/*
 * Carries a single HomeScreenWidget, recentWidget, as the payload of a GlobalSearchEvent.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.home.http.HomeScreenWidget

data class ShowOnlyRecentSearchesEvent(val recentWidget: HomeScreenWidget) : GlobalSearchEvent
