/*
 * Store effect holding a product, a cart line and a repeat count.
 */
package cart

import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem

data class RepeatLastCustomizationEffect(
  val productItem: ProductItem,
  val cartItem: CartItem,
  val count: Int
) : StoreEffects
