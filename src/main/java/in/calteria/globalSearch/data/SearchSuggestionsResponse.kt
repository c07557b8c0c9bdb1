/*
 * Wrapper for suggestion results; the list itself may be null.
 */
package `in`.calteria.globalSearch.data

data class SearchSuggestionsResponse(
    val results: List<SuggestionsResult>?
)
