/*
 * Suggestion query sent together with location, numeric city and an optional subTag.
 */
package `in`.calteria.globalSearch.data

import `in`.calteria.store.data.Location

data class SearchSuggestionsRequest(
    val query: String,
    val location: Location,
    val city: Int,
    val subTag: String?,
)
