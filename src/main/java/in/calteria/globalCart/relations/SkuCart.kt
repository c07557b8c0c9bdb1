/*
 * Room pairs a GlobalCart row with the SkuCartItem having the same globalCartItemId; skuCartItem
 * is null if none matches.
 */
package `in`.calteria.globalCart.relations

import androidx.room.Embedded
import androidx.room.Relation
import `in`.calteria.globalCart.GlobalCart
import `in`.calteria.globalCart.skuCart.SkuCartItem

data class SkuCart(
  @Embedded val globalCart: GlobalCart,
  @Relation(
    parentColumn = "globalCartItemId",
    entityColumn = "globalCartItemId"
  )
  val skuCartItem: SkuCartItem?
)
