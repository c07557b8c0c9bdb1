package checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.idle;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.repo;
import static start.Screens.withText;
import static cart.AddToCartTest.wrapper;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import backend.StartBackend;

import cartextras.CheckoutCountTest;

import com.calteria.user.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import home.SignedInHome;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.globalCart.CartType;
import in.calteria.revampedorderdetails.activities.OrderDetailsActivity;
import in.calteria.revampedtasktracking.TaskTrackingActivity;
import in.calteria.store.StoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import orders.OrderHistoryTest;

import start.TestDevice;

/** A store cart checked out and its order placed, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {
    private StartBackend backend;
    /** The store page whose cart fillTheCart filled. */
    private static StoreActivity store;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        SignedInHome.signIn();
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
        // The tracking it opens shows the order (its listing was fetched and saved before).
        TaskTrackingActivity tracking = Robolectric.buildActivity(TaskTrackingActivity.class, toTracking).setup().get();
        OrderHistoryTest.waitForText(tracking, "Cancel order");
        // The sheet dragged to full screen: the action bar's View details opens the order's details with its items.
        BottomSheetBehavior.from(tracking.findViewById(R.id.task_tracking_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        OrderHistoryTest.waitForText(tracking, "View details").performClick();
        Intent toDetails = OrderHistoryTest.nextScreen(tracking);
        assertEquals(OrderDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        OrderHistoryTest.waitForText(Robolectric.buildActivity(OrderDetailsActivity.class, toDetails).setup().get(), "Product 1 of grocery-2");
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
        assertNull(withText(checkout.getWindow().getDecorView(), "Place order ₹20"));
        assertFalse(checkout.isFinishing());
        assertEquals(1, (int) io(() -> repo().getCount()));
    }

    @Test
    public void anOrderPlacedWithoutANetworkIsNotPlaced() throws Exception {
        fillTheCart();
        CheckoutActivity checkout = openCheckout();
        View placeOrder = placeOrderButton(checkout);
        // The network drops before the tap: the checkout reports it and sends no order.
        shadowOf((ConnectivityManager) checkout.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        placeOrder.performClick();
        for (int i = 0; i < 20; i++) {
            idle();
            assertNull("no order is placed", shadowOf(checkout).getNextStartedActivity());
        }
        assertFalse(checkout.isFinishing());
        assertEquals(1, (int) io(() -> repo().getCount()));
    }

    /**
     * Two of Product 1 (₹10) added on the page of home's popular store grocery-2 (CheckoutCountTest's way),
     * for the signed-in user; answers the cart's task.
     */
    public static String fillTheCart() throws Exception {
        store = CheckoutCountTest.twoFromAStore(SignedInHome.openHomeAfterLogin(), "Product 1 of grocery-2");
        return io(wrapper()::getTaskReferenceId);
    }

    /** The cart bar of the store page that fillTheCart filled, tapped: the checkout it opens. */
    public static CheckoutActivity openCheckout() throws Exception {
        return CheckoutCountTest.checkoutFrom(store);
    }

    /** The button the backend priced the cart with: 2 x 10. */
    public static View placeOrderButton(CheckoutActivity checkout) throws InterruptedException {
        View placeOrder = null;
        for (int i = 0; i < 100 && placeOrder == null; i++) {
            idle();
            placeOrder = withText(checkout.getWindow().getDecorView(), "Place order ₹20");
        }
        assertNotNull("the checkout shows the priced cart's button", placeOrder);
        return placeOrder;
    }
}
