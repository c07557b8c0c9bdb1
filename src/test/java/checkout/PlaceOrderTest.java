package checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.cartContext;
import static cart.AddToCartTest.idle;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.product;
import static cart.AddToCartTest.repo;
import static start.Screens.withText;
import static cart.AddToCartTest.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.StartBackend;

import cart.DispatchQuantityChangedEffect;
import cart.GlobalCartEffects;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItemKt;

import in.calteria.app_navigation.AppNavigator;
import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.globalCart.CartType;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.globalCart.skuCart.SkuCartItem;
import in.calteria.revampedtasktracking.TaskTrackingActivity;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.TestDevice;

/** A store cart checked out and its order placed, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        // The tests of a class share the app's database: each starts with no cart.
        io(() -> wrapper().clearDbData());
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void theCartOfAStoreBecomesAnOrder() throws Exception {
        String task = fillTheCart();
        CheckoutActivity checkout = openCheckout();
        placeOrderButton(checkout).performClick();

        Intent toTracking = null;
        for (int i = 0; i < 100 && toTracking == null; i++) {
            idle();
            toTracking = shadowOf(checkout).getNextStartedActivity();
        }
        assertNotNull("placing the order opens its tracking", toTracking);
        assertEquals(TaskTrackingActivity.class.getName(), toTracking.getComponent().getClassName());
        assertEquals(task, toTracking.getStringExtra("ARG_TASK_ID"));
        assertTrue(checkout.isFinishing());
        // The order's cart is gone: the store's cart bar and the global cart are empty.
        assertEquals(0, (int) io(() -> repo().getCount()));
        assertEquals(CartType.EMPTY, io(wrapper()::getGlobalCartType));
    }

    @Test
    public void aCheckoutThatCannotBePricedOffersARetryAndKeepsTheCart() throws Exception {
        fillTheCart();
        backend.close(); // the checkout call finds no server
        CheckoutActivity checkout = openCheckout();
        View retry = null;
        for (int i = 0; i < 100 && retry == null; i++) {
            idle();
            retry = withText(checkout.getWindow().getDecorView(), "Retry");
        }
        assertNotNull("the checkout offers a retry", retry);
        assertNotNull(withText(checkout.getWindow().getDecorView(), "Something went wrong"));
        assertNull(withText(checkout.getWindow().getDecorView(), "Place order ₹300"));
        assertFalse(checkout.isFinishing());
        assertEquals(1, (int) io(() -> repo().getCount()));
    }

    /** Two of an item go into the cart the way a store screen's cart effect writes them; answers the cart's task. */
    public static String fillTheCart() throws Exception {
        CartItem line = ProductItemKt.toCartItemWithoutVariantsOrAddons(product("dz-store-a", "sku-tea", "Masala tea", 150), 2);
        GlobalCartDatabaseWrapper globalCart = wrapper();
        Observable.just(new DispatchQuantityChangedEffect(line, 2, cartContext("dz-store-a", "Corner Kitchen"), false, true))
                .compose(new GlobalCartEffects().dispatchQuantityChanged(repo(), globalCart)).blockingFirst();
        return io(globalCart::getTaskReferenceId);
    }

    /** The cart bar's button opens checkout for the held store's cart. */
    public static CheckoutActivity openCheckout() throws Exception {
        GlobalCartDatabaseWrapper globalCart = wrapper();
        SkuCartItem storeCart = io(() -> globalCart.getSkuCartData().getSkuCartItem());
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator("store", store, null, new Addresses()).gotoCheckoutForBuy(storeCart, false);
        Intent toCheckout = shadowOf(store).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        return Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get();
    }

    /** The button the backend priced the cart with: 2 x 150. */
    public static View placeOrderButton(CheckoutActivity checkout) throws InterruptedException {
        View placeOrder = null;
        for (int i = 0; i < 100 && placeOrder == null; i++) {
            idle();
            placeOrder = withText(checkout.getWindow().getDecorView(), "Place order ₹300");
        }
        assertNotNull("the checkout shows the priced cart's button", placeOrder);
        return placeOrder;
    }
}
