/*
 * Gson type token that keeps ArrayList<CartItem> for generic parsing.
 */
package com.calteria.activities

import com.calteria.pojo.cart.CartItem
import com.google.gson.reflect.TypeToken

class CartItemListToken : TypeToken<ArrayList<CartItem>>() {

}
