/*
 * Immutable value pairing a list of category strings with optional string metadata.
 */
package `in`.calteria.revampedothers.widgetemitteddata

data class CategoryListData(
    val categoryList : List<String>,
    val meta: Map<String, String>? = null
)
