package app.cart.event

import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import `in`.calteria.globalCart.CartType

data class AnalyticsEvent(
    val cartItems: ArrayList<CartItem>? = null,
    val cartType: CartType
) {
  fun getCartDzid(): String? {
    return cartItems?.getOrNull(0)?.cartDzid
  }

  fun getProduct(): ProductItem? = cartItems?.getOrNull(0)?.product
}
