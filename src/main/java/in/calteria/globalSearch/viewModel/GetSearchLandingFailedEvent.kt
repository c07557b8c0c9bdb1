/*
 * Event holding a Throwable that is nullable, so handlers must allow a missing error.
 */
package `in`.calteria.globalSearch.viewModel

data class GetSearchLandingFailedEvent(
    val error: Throwable?
) : GlobalSearchEvent
