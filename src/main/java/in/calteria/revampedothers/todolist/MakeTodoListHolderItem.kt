/*
 * Pairs a row's ItemType with its optional Product.
 */
package `in`.calteria.revampedothers.todolist

import com.calteria.pojo.sku.requests.Product

data class MakeTodoListHolderItem(val itemType: ItemType, val product: Product? = null)
