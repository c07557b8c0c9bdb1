/*
 * Carries a tab position as an Int in a GlobalSearchEvent; no range is checked here.
 */
package `in`.calteria.globalSearch.viewModel

data class UpdateTabSelectedEvent(val position: Int) : GlobalSearchEvent
