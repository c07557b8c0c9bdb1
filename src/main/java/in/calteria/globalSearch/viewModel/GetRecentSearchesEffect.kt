/*
 * Effect pairing a count of recent search items with a category string.
 */
package `in`.calteria.globalSearch.viewModel

data class GetRecentSearchesEffect(
    val numberOfRecentSearchItems: Int,
    val category: String
) : GlobalSearchEffect
