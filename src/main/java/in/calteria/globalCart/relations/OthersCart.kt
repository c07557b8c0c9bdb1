package `in`.calteria.globalCart.relations

import androidx.room.Embedded
import androidx.room.Relation
import `in`.calteria.globalCart.GlobalCart
import `in`.calteria.globalCart.othersCart.OthersCartItem

/**
 * Room fills othersCartItem from the row whose uid matches globalCartItemId; null if none matches.
 */
data class OthersCart (
  @Embedded val globalCart: GlobalCart,
  @Relation(
    parentColumn = "globalCartItemId",
    entityColumn = "uid"
  )
  val othersCartItem: OthersCartItem?
)
