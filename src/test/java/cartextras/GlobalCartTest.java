package cartextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.cartContext;
import static cart.AddToCartTest.idle;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.product;
import static cart.AddToCartTest.repo;
import static cart.AddToCartTest.wrapper;

import android.app.Activity;
import android.content.Intent;

import cart.DispatchQuantityChangedEffect;
import cart.GlobalCartEffects;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItemKt;

import in.calteria.app_navigation.AppNavigator;
import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.globalCart.GlobalCartDelegate;
import in.calteria.globalCart.skuCart.CartContext;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/**
 * The global cart: the cart bar's button goes to the held cart's flow (a store's cart: its checkout);
 * the held cart keeps its task and coupon while its store's lines change, and a new store starts a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalCartTest extends BackendTest {

    @Test
    public void theHeldStoreCartOpensItsCheckoutAndANewStoreStartsANewCart() throws Exception {
        CartContext kitchen = cartContext("dz-store-a", "Corner Kitchen");
        put(product("dz-store-a", "sku-tea", "Masala tea", 40), 1, kitchen);
        GlobalCartDatabaseWrapper globalCart = wrapper();
        String task = io(globalCart::getTaskReferenceId);
        io(() -> {
            globalCart.updateCouponIdAndCode("coupon-1", "TEA10");
            return null;
        });

        // The cart bar's button (BottomPricingFragment) with the store's cart held.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        globalCart.navigateToGlobalCartFlow(new GlobalCartDelegate(new AppNavigator("store", screen, null, new Addresses())));
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            idle();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());

        // Another line of the same store: same task, same coupon.
        put(product("dz-store-a", "sku-cake", "Plum cake", 90), 1, kitchen);
        assertEquals(task, io(globalCart::getTaskReferenceId));
        assertEquals("TEA10", io(() -> wrapper().getCouponCode()));

        // Once the user has cleared it, another store's cart is a new one: new task, no coupon.
        io(() -> globalCart.clearDbData());
        put(product("dz-store-b", "sku-bun", "Bun", 30), 1, cartContext("dz-store-b", "Bakery"));
        GlobalCartDatabaseWrapper now = wrapper();
        assertEquals("Bakery", io(now::getStoreName));
        assertNotEquals(task, io(now::getTaskReferenceId));
        assertNull(io(() -> now.getCouponCode()));
    }

    private static void put(com.calteria.pojo.sku.ProductItem product, int count, CartContext store) {
        CartItem line = ProductItemKt.toCartItemWithoutVariantsOrAddons(product, count);
        Observable.just(new DispatchQuantityChangedEffect(line, count, store, false, true))
                .compose(new GlobalCartEffects().dispatchQuantityChanged(repo(), wrapper())).blockingFirst();
    }
}
