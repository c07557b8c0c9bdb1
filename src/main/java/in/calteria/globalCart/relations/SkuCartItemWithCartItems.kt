/*
 * Room loads a SkuCartItem together with every CartItem whose skuId equals its skuId, returned as
 * a list.
 */
package `in`.calteria.globalCart.relations

import androidx.room.Embedded
import androidx.room.Relation
import com.calteria.pojo.cart.CartItem
import `in`.calteria.globalCart.skuCart.SkuCartItem

data class SkuCartItemWithCartItems(
  @Embedded val skuCartItem: SkuCartItem?,
  @Relation(parentColumn = "skuId", entityColumn = "skuId")
  val cartItems: List<CartItem>?
)
