/*
 * Holds the cart items, cart type, optional labels and an event type for one analytics event.
 */
package app.cart.event

import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import `in`.calteria.globalCart.CartType
import `in`.calteria.analytics.AnalyticsEvent as EventType

data class AnalyticsEvent(
    val cartItems: ArrayList<CartItem>? = null,
    val cartType: CartType,
    val businessType: String? = null,
    val analyticsMode: String? = null,
    val eventType: EventType = EventType.SP_CONTINUE_CLICKED,
    val screenName: String? = null
) {
  /**
   * Reads the first item only, and gives null when the list is null or empty.
   */
  fun getCartDzid(): String? {
    return cartItems?.getOrNull(0)?.cartDzid
  }

  fun getProduct(): ProductItem? = cartItems?.getOrNull(0)?.product
}
