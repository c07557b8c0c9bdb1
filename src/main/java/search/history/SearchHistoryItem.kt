/*
 * Holds one search history entry: category, term and optional timestamp.
 */
package search.history

data class SearchHistoryItem(
    val category: String,
    var searchTerm: String,
    var timeStamp: Long? = null
)
