/*
 * Builds the Mobius effect handler that carries out what ProductDetailsLogic requests. Cart
 * effects become Room writes through a CartItemDao, while error, checkout and terms effects call
 * the supplied error handler or navigator. Each database call opens the database from the given
 * Context, runs on the io scheduler and delivers on the main thread, where empty consumers receive
 * results and errors. Removal first reads the product's cart row and rewrites its count and
 * amount. onCartItemChanged then decides whether to insert, update or delete the row.
 */
package in.calteria.xiaomi;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.database.room.dao.CartItemDao;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;
import com.calteria.pojo.sku.ProductItemKt;
import com.spotify.mobius.rx2.RxMobius;

import in.calteria.xiaomi.interfaces.XiaomiErrorHandler;
import in.calteria.xiaomi.interfaces.XiaomiNavigator;

public final class XiaomiEffectHandler {
    public static final XiaomiEffectHandler INSTANCE;

    private XiaomiEffectHandler() {
    }

    public final ObservableTransformer<XiaomiEffect, XiaomiEvent> create(final Context context, final XiaomiErrorHandler errorHandler, final XiaomiNavigator navigator, final ProductItem productItem) {
        // Routes each effect by its class; consumers and actions send no events back to the loop,
        // so the transformer only performs side effects. Only the error action is given a
        // scheduler here, the main thread.
        ObservableTransformer transformer = RxMobius.subtypeEffectHandler().addConsumer(AddToCartRepoEffect.class, this.addToCartConsumer(context, productItem)).addConsumer(RemoveFromCartRepoEffect.class, this.removeFromCartConsumer(context, productItem)).addAction(ShowErrorEffect.class, this.getShowErrorAction(errorHandler), AndroidSchedulers.mainThread()).addAction(CheckoutEffect.class, new Action() {
            @Override
            public final void run() {
                navigator.goToCheckOut();
            }
        }).addAction(OpenTnCEffect.class, new Action() {
            @Override
            public final void run() {
                navigator.goToTermsAndConditions();
            }
        }).build();
        return transformer;
    }

    /**
     * Returns a consumer that converts the product bound in create to a cart item and inserts it;
     * the effect object itself is not read.
     */
    private final Consumer<AddToCartRepoEffect> addToCartConsumer(final Context context, final ProductItem productItem) {
        return new Consumer<AddToCartRepoEffect>() {
            @Override
            public final void accept(AddToCartRepoEffect effect) {
                CalteriaRoomDatabase database = CalteriaRoomDatabase.getDatabase(context);
                CartItemDao cartItemDao = new CartItemDao(database);
                // subscribe starts the insert; without it the Observable would never run and
                // nothing would be written.
                cartItemDao.insertCartItem(ProductItemKt.toCartItem(productItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                    }
                })
                .subscribe((Consumer) (new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean it) {
                    }
                }));
            }
        };
    }


    /**
     * Returns a consumer that reads the bound product's cart row by SKU, applies the effect's
     * count and the product's unit price, and hands the row to onCartItemChanged.
     */
    private final Consumer<RemoveFromCartRepoEffect> removeFromCartConsumer(final Context context, final ProductItem productItem) {
        return new Consumer<RemoveFromCartRepoEffect>() {
            @Override
            public final void accept(final RemoveFromCartRepoEffect effect) {
                CalteriaRoomDatabase database = CalteriaRoomDatabase.getDatabase(context);
                CartItemDao cartItemDao = new CartItemDao(database);
                String skuId = productItem.getSkuId();
                // A product with no SKU makes accept throw NullPointerException before any
                // database read.
                if (skuId == null) {
                    throw new NullPointerException();
                }
                cartItemDao.getCartItem(skuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                    }
                })
                .subscribe((Consumer) (new Consumer<CartItem>() {
                    @Override
                    public final void accept(CartItem cartItem) {
                        // updatedItem and cartItem are the same object, so every change below is
                        // also visible through cartItem.
                        CartItem updatedItem = cartItem;
                        int newCount = effect.getCount();
                        updatedItem.setCount(newCount);
                        Integer count = cartItem.getCount();
                        if (count == null) {
                            throw new NullPointerException();
                        }
                        // The amount uses the count read after setCount, times the unit price; for
                        // example, 3 at 250 gives 750.
                        int cartQuantity = count.intValue();
                        ProductItem product = cartItem.getProduct();
                        Integer unitPrice = product != null?product.getUnitPrice():null;
                        // A missing product or unit price throws here, after the count has already
                        // been changed on the object.
                        if (unitPrice == null) {
                            throw new NullPointerException();
                        }
                        // The int product wraps silently if it exceeds the int range.
                        updatedItem.setAmount(cartQuantity * unitPrice.intValue());
                        
                        // The effect's count, not cartQuantity, is what onCartItemChanged uses to
                        // choose between insert and update.
                        XiaomiEffectHandler.INSTANCE.onCartItemChanged(context, cartItem, effect.getCount());
                    }
                }));
            }
        };
    }

    /**
     * With a null or non-zero stored count, a count of 0 inserts the row and any other count
     * updates it with that count. A stored count of exactly 0 deletes the row, whatever count is
     * passed.
     */
    final void onCartItemChanged(Context context, CartItem cartItem, int count) {
        Integer currentCount = cartItem.getCount();
        // An item whose count dropped to zero is deleted from the cart, any other is stored.
        if (currentCount == null || currentCount.intValue() != 0) {
            Observable<Boolean> updateCartItem;
            // For example, a stored count of 2 with count 0 goes to insertCartItem, while a stored
            // count of 2 with count 5 goes to updateCartItem(cartItem, 5).
            if (count == 0) {
                CalteriaRoomDatabase database = CalteriaRoomDatabase.getDatabase(context);
                updateCartItem = (new CartItemDao(database)).insertCartItem(cartItem);
            } else {
                CalteriaRoomDatabase database = CalteriaRoomDatabase.getDatabase(context);
                updateCartItem  = (new CartItemDao(database)).updateCartItem(cartItem, Integer.valueOf(count));
            }

            updateCartItem.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                }
            })
            .subscribe((Consumer) (new Consumer<Boolean>() {
                @Override
                public final void accept(Boolean it) {
                }
            }));
        } else {
            CalteriaRoomDatabase database = CalteriaRoomDatabase.getDatabase(context);
            (new CartItemDao(database)).deleteCartItem(cartItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                }
            })
            .subscribe((Consumer) (new Consumer<Boolean>() {
                @Override
                public final void accept(Boolean it) {
                }
            }));
        }
    }




    /**
     * Wraps the error handler in an Action so the effect handler can call showErrorDialog; create
     * schedules it on the main thread.
     */
    private final Action getShowErrorAction(final XiaomiErrorHandler errorHandler) {
        return new Action() {
            @Override
            public final void run() {
                errorHandler.showErrorDialog();
            }
        };
    }

    /**
     * Builds a transformer that maps every ShowErrorEffect to the ShowErrorEvent singleton, one
     * event per effect.
     */
    private final ObservableTransformer<ShowErrorEffect, XiaomiEvent> getTransformer() {
        return new ObservableTransformer<ShowErrorEffect, XiaomiEvent>() {
            @Override
            public final Observable<XiaomiEvent> apply(Observable<ShowErrorEffect> effect) {
                return effect.map(new Function<ShowErrorEffect, XiaomiEvent>() {
                    @Override
                    public final XiaomiEvent apply(ShowErrorEffect it) {
                        return ShowErrorEvent.INSTANCE;
                    }
                });
            }
        };
    }

    static {
        // Holds no fields of its own; all configuration arrives through the parameters of create.
        INSTANCE = new XiaomiEffectHandler();
    }
}
