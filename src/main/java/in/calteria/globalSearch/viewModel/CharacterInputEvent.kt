/*
 * Event carrying one input string, so two events with equal strings compare equal.
 */
package `in`.calteria.globalSearch.viewModel

data class CharacterInputEvent(
    val input: String
) : GlobalSearchEvent
