/*
 * Carries one SearchHistoryItem as a GlobalSearchEffect, the effect side rather than an event.
 */
package `in`.calteria.globalSearch.viewModel

import search.history.SearchHistoryItem

data class SaveRecentSearchItemEffect(val searchHistoryItem: SearchHistoryItem) : GlobalSearchEffect
