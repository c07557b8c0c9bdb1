/*
 * Accessors for lazily loaded widgets tied to the current cart item.
 */
package app.home;

import com.calteria.pojo.cart.CartItem;

import in.calteria.home.http.LazyLoading;

import java.util.List;

public interface CartLazyWidget {

    public abstract List widgets();

    public abstract boolean needToLazyLoad();

    public abstract CartItem getCurrentCartItem();

    public abstract LazyLoading getLazyLoadData();
}
