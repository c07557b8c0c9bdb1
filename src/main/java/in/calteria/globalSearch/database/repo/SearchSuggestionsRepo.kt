/*
 * Wraps the suggestions DAO with one method per DAO operation, passing each query string straight
 * through to the DAO's reads. It keeps no state of its own, and every method, including insert and
 * deleteAll, ends in a call on the injected DAO. insert is the one place that reshapes data,
 * flattening a SuggestionsResult into a SearchSuggestionItem row.
 */
package `in`.calteria.globalSearch.database.repo

import `in`.calteria.globalSearch.data.SuggestionsResult
import `in`.calteria.globalSearch.database.dao.SearchSuggestionsItemDao
import `in`.calteria.globalSearch.database.model.SearchSuggestionItem
import javax.inject.Inject

class SearchSuggestionsRepo @Inject constructor(private val searchSuggestionsItemDao: SearchSuggestionsItemDao) {

    fun getAllRecentSearches(query: String) = searchSuggestionsItemDao.getAllRecentSearches(query)

    fun getAllSuggestions(query: String) = searchSuggestionsItemDao.getAllSuggestions(query)

    fun getApiSuggestions(query: String) = searchSuggestionsItemDao.getApiSuggestions(query)

    fun getTopThreeLiveSearches(query: String) =
        searchSuggestionsItemDao.getTopThreeLiveSearches(query)

    fun getTopThreeRecentSearches(query: String) =
        searchSuggestionsItemDao.getTopThreeRecentSearches(query)

    /**
     * Stores the typed query as searchTerm, copies the text, color, span and icon from
     * suggestionsResult.text, and takes the tab from suggestionsResult.action.
     */
    fun insert(query: String, suggestionsResult: SuggestionsResult) {

        // The third and fourth constructor parameters keep their default values.
        val item = SearchSuggestionItem(
            searchTerm = query,
            suggestion = suggestionsResult.text.text,
            textColor = suggestionsResult.text.textColor,
            span = suggestionsResult.text.span,
            icon = suggestionsResult.text.icon,
            tab = suggestionsResult.action.tab
        )
        searchSuggestionsItemDao.insert(item)
    }

    /**
     * Takes no query, so the clearing is not limited to any one search term.
     */
    fun deleteAll() {
        searchSuggestionsItemDao.deleteAll()
    }
}
