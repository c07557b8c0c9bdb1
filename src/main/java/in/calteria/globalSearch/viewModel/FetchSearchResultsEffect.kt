/*
 * Effect that holds one query string, and equality and hashing come from that string.
 */
package `in`.calteria.globalSearch.viewModel

data class FetchSearchResultsEffect(
    val query: String
) : GlobalSearchEffect
