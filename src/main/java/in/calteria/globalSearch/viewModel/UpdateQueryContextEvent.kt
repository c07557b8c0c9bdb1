/*
 * Carries a nullable QueryContext as a GlobalSearchEvent, so null is an accepted payload.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.globalSearch.data.QueryContext

data class UpdateQueryContextEvent(val queryContext: QueryContext?) : GlobalSearchEvent
