/*
 * Effect that holds one search input string, and data class equality compares by that string.
 */
package `in`.calteria.globalSearch.viewModel

data class BackArrowClickedEffect(
    val searchInput: String
) : GlobalSearchEffect
