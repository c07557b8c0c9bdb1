package `in`.calteria.revampedothers

import com.calteria.pojo.sku.requests.Product

/**
 * Equality compares the list element by element; an empty list is accepted.
 */
data class UpdateTodosEvent(val todos: List<Product>) : OthersEvent
