/*
 * Requests extra items for one dzid; type defaults to a one-element list holding BEST_SELLERS.
 */
package `in`.calteria.globalSearch.data

data class ExtraItemRequest(
    val dzid: String,
    val type: List<String> = listOf("BEST_SELLERS")
)
