package cartextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.counter;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.repo;
import static cart.AddToCartTest.tap;
import static cart.AddToCartTest.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calteria.user.R;

import home.SignedInHome;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.couponCode.CouponCodeWidgetLayout;
import in.calteria.couponCode.CouponListingActivity;
import in.calteria.couponCode.widgets.SingleCouponListingItemLayout;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import start.BackendTest;
import start.Screens;

import store.BrowseStoresTest;

/**
 * The global cart: the cart bar's button goes to the held cart's flow (a store's cart: its checkout);
 * the held cart keeps its task and coupon while its store's lines change, and a new store starts a new one.
 * A tall screen, so that checkout's coupon row is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GlobalCartTest extends BackendTest {

    @Test
    public void theHeldStoreCartOpensItsCheckoutAndANewStoreStartsANewCart() throws Exception {
        SignedInHome.signIn();
        StoreActivity store = CheckoutCountTest.twoFromAStore(SignedInHome.openHomeAfterLogin(), "Product 1 of grocery-2");
        String task = io(wrapper()::getTaskReferenceId);

        // The store's cart bar (BottomPricingFragment), with the store's cart held: its checkout, where the user
        // applies a coupon.
        CheckoutActivity checkout = CheckoutCountTest.checkoutFrom(store);
        up(Screens.shown(checkout.getWindow().getDecorView(), "Apply coupon"), CouponCodeWidgetLayout.class).performClick();
        Intent toCoupons = BrowseStoresTest.nextScreen(checkout);
        CouponListingActivity coupons = Robolectric.buildActivity(CouponListingActivity.class, toCoupons).setup().get();
        up(Screens.shown(coupons.getWindow().getDecorView(), "WELCOME50"), SingleCouponListingItemLayout.class)
                .findViewById(R.id.couponApplyTv).performClick();
        BrowseStoresTest.waitFor(coupons::isFinishing);
        shadowOf(checkout).receiveResult(toCoupons, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        Screens.shown(checkout.getWindow().getDecorView(), "WELCOME50 applied");

        // Another line of the same store: same task, same coupon.
        tap(counter(store, "Product 2 of grocery-2"), R.id.add_button);
        BrowseStoresTest.waitFor(() -> count() == 2);
        assertEquals(task, io(wrapper()::getTaskReferenceId));
        assertEquals("WELCOME50", io(() -> wrapper().getCouponCode()));

        // Once the user has cleared it (the clear-cart sheet of another store's ADD), another store's cart is a
        // new one: new task, no coupon.
        StoreActivity other = Robolectric.buildActivity(StoreActivity.class,
                SignedInHome.tapOnHome(SignedInHome.openHomeAfterLogin(), "Store grocery-1")).setup().get();
        tap(counter(other, "Product 1 of grocery-1"), R.id.add_button);
        BrowseStoresTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Clear cart") != null);
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Clear cart").performClick();
        BrowseStoresTest.waitFor(() -> count() == 1);
        GlobalCartDatabaseWrapper now = wrapper();
        for (int i = 0; i < 200 && !"Store grocery-1".equals(io(now::getStoreName)); i++) {
            Screens.settle(50);
        }
        assertEquals("Store grocery-1", io(now::getStoreName));
        assertNotEquals(task, io(now::getTaskReferenceId));
        assertNull(io(() -> now.getCouponCode()));
    }

    /** The lines in the cart, read as the app reads them. */
    private static int count() {
        try {
            return io(() -> repo().getCount());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View up(View view, Class<? extends View> row) {
        while (!row.isInstance(view)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
