/*
 * Reports a tapped cart item, or an item's new checked state.
 */
package com.calteria.fragments;

import com.calteria.pojo.cart.CartItem;

public interface CartItemCallback
{
	void onItemSelected(CartItem selectedCartItem);

	void onItemChecked(CartItem selectedCartItem, boolean isChecked);
}
