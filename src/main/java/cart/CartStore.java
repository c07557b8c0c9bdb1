/*
 * Contract for a store's cart. Items can be assigned, refreshed or read back, and a cart context
 * can be replaced or built from a store details response.
 */
package cart;

import com.calteria.pojo.cart.CartItem;
import com.calteria.store.http.StoreDetailsResponse;

import in.calteria.globalCart.skuCart.CartContext;

import java.util.List;

/**
 * Most operations return a CartStore for chaining.
 */
public interface CartStore  {

    CartStore assignCartItems(List<CartItem> items);

    CartStore updateExistingCartContext(CartContext cartContext);

    List<CartItem> currentCartItems();

    CartStore refreshCartItems(boolean updateTabs);

    boolean triggerFirstItemAdd();

    String dzId();

    /**
     * Builds a cart context from the given store details response and returns it, rather than
     * returning the store for chaining.
     */
    CartContext formAndFetchCartContextForCurrentStore(StoreDetailsResponse storeDetailsResponse);

}
