/*
 * Joins a suggestion's query and optional context with its target tab.
 */
package `in`.calteria.globalSearch.data

data class SuggestionAction(
    val queryContext: QueryContext?,
    val query: String,
    val tab: SearchTabs
)
