/*
 * Carries a list of SearchTabs as a GlobalSearchEvent; nothing here rejects an empty list.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.globalSearch.data.SearchTabs

data class UpdateTabEvent(val tabs: List<SearchTabs>) : GlobalSearchEvent
