package com.calteria.database.room.dao;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.pojo.cart.CartItem;

import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * Reactive access to the cart_item table of the given database. Each call returns a cold source:
 * nothing touches the database until it is subscribed, so callers choose the thread with
 * subscribeOn.
 */
public class CartItemDao {
    private final CalteriaRoomDatabase database;

    public CartItemDao(CalteriaRoomDatabase database) {
        this.database = database;
    }

    /**
     * Stores the item, replacing a stored row with the same key. Emits true once written.
     */
    public Observable<Boolean> insertCartItem(final CartItem cartItem) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                database.cartItemDao().insertItem(cartItem);
                return true;
            }
        });
    }

    /**
     * Sets the item's count and stores it over the stored row. Emits true once written.
     */
    public Observable<Boolean> updateCartItem(final CartItem cartItem, final Integer count) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                cartItem.setCount(count);
                database.cartItemDao().insertItem(cartItem);
                return true;
            }
        });
    }

    /**
     * Removes the item's row. Emits true once done.
     */
    public Observable<Boolean> deleteCartItem(final CartItem cartItem) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                database.cartItemDao().deleteItem(cartItem);
                return true;
            }
        });
    }

    /**
     * The most recently updated line of the sku; completes without a value when the cart has none.
     */
    public Maybe<CartItem> getCartItem(final String skuId) {
        return Maybe.fromCallable(new Callable<CartItem>() {
            @Override
            public CartItem call() {
                return database.cartItemDao().findLatestBySkuId(skuId);
            }
        });
    }
}
