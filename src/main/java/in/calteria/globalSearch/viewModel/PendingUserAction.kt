/*
 * Carries an optional OthersAction as a GlobalSearchEvent; the action may be null.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.home.action.OthersAction

data class PendingUserAction(val action: OthersAction?) : GlobalSearchEvent
