/*
 * Carries one SearchHistoryItem as a GlobalSearchEvent; equality compares only that item.
 */
package `in`.calteria.globalSearch.viewModel

import search.history.SearchHistoryItem

data class SaveRecentSearchEvent(val searchHistoryItem: SearchHistoryItem) : GlobalSearchEvent
