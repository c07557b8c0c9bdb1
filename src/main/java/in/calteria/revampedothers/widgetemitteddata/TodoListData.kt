/*
 * Immutable value pairing a list of Product items with optional string metadata.
 */
package `in`.calteria.revampedothers.widgetemitteddata

import com.calteria.pojo.sku.requests.Product

data class TodoListData(
    val todoList : List<Product>,
    val meta: Map<String, String>? = null
)
