/*
 * Callbacks for a non-SKU cart item being changed, added or removed.
 */
package com.calteria.views;

import com.calteria.pojo.cart.NonSkuCartItem;

public interface NonSkuCartChanged {
    void onItemChanged(NonSkuCartItem cartItem);
    void onItemAdded(NonSkuCartItem cartItem);
    void onItemRemoved(NonSkuCartItem cartItem);
}
