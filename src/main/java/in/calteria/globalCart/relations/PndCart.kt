package `in`.calteria.globalCart.relations

import androidx.room.Embedded
import androidx.room.Relation
import `in`.calteria.globalCart.GlobalCart
import `in`.calteria.globalCart.pndCart.PndCartItem

/**
 * Joins the PndCartItem whose uid matches globalCartItemId; pndCartItem is null if no matching row.
 */
data class PndCart(
  @Embedded val globalCart: GlobalCart,
  @Relation(
    parentColumn = "globalCartItemId",
    entityColumn = "uid"
  )
  val pndCartItem: PndCartItem?
)
