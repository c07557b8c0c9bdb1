package cart;

import com.calteria.store.http.StoreDetailsResponse;

import in.calteria.globalCart.skuCart.CartContext;

import java.util.List;

/**
 * Most operations return a CartStore for chaining; item lists are untyped.
 */
public interface CartStore  {

    CartStore assignCartItems(List items);

    CartStore updateExistingCartContext(CartContext cartContext);

    List currentCartItems();

    CartStore refreshCartItems(boolean updateTabs);

    boolean triggerFirstItemAdd();

    String dzId();

    CartContext formAndFetchCartContextForCurrentStore(StoreDetailsResponse storeDetailsResponse);

}
