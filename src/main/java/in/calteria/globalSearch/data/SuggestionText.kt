/*
 * Display text for one suggestion, with a color string, spans and an optional icon.
 */
package `in`.calteria.globalSearch.data

import com.calteria.pojo.sku.Span

data class SuggestionText(
    val text: String,
    val textColor: String,
    val span: List<Span>,
    val icon: String?
)
