/*
 * Tracking event bundling a nullable list of cart items with cart details.
 */
package widget

import com.calteria.pojo.cart.CartItem

data class CartItemsObserver(val cartItems: List<CartItem>?, val cartType: String, val isCartExist: Boolean, val storename: String?) :
    TrackingEvent()
