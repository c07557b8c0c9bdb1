/*
 * Pairs a suggestion's display text with its action and optional string-keyed event metadata.
 */
package `in`.calteria.globalSearch.data

data class SuggestionsResult(
    val text: SuggestionText,
    val action: SuggestionAction,
    val eventMeta: Map<String, String>?
)
