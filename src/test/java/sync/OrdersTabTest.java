package sync;

import static org.junit.Assert.assertEquals;
import static start.Screens.screenAfterRestart;
import static start.Screens.until;
import static start.Screens.withText;

import android.view.View;
import android.widget.TextView;

import backend.OrderRoutes;

import checkout.PlaceOrderTest;

import com.calteria.user.R;

import home.SignedInHome;

import in.calteria.homepage.mainActivity.MainActivity;

import login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import orders.OrderHistoryTest;

import start.BackendTest;

/**
 * Home's Orders tab: a new user, signed in from the app's start, places a first order at checkout; it is the
 * server's, so the sync brings it and the tab lists it with its items, amount and state; while the tab is open,
 * the sync's news of the order refreshes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabTest extends BackendTest {

    @Test
    public void aNewUsersFirstOrderPlacedAtCheckoutIsListedAndTheOpenTabFollowsIt() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, LoginTest.signIn(LoginTest.onBoarding(screenAfterRestart()), "9876501301")).setup().get();
        String task = PlaceOrderTest.fillTheCart();
        PlaceOrderTest.placeOrderButton(PlaceOrderTest.openCheckout()).performClick();
        OrderSyncBase.syncedOrder(task, "ACTIVE");

        View tab = SignedInHome.openOrdersTab(home);
        View row = OrderHistoryTest.rowOf(until(() -> withText(tab, "Order from Store grocery-2"), "the placed order"));
        // Its items named as the store names them.
        assertEquals("Product 1 of grocery-2", ((TextView) row.findViewById(R.id.tv_order_items)).getText().toString());
        assertEquals("₹20", ((TextView) row.findViewById(R.id.tv_order_amount)).getText().toString());
        assertEquals("ACTIVE", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());

        // Delivered: the next poll brings the news and the open tab shows it, with the order's repeat button.
        OrderRoutes.updateOrder(task, "COMPLETED", "Delivered");
        View delivered = until(() -> {
            View shown = withText(tab, "Order from Store grocery-2");
            return shown != null && withText(OrderHistoryTest.rowOf(shown), "COMPLETED") != null ? OrderHistoryTest.rowOf(shown) : null;
        }, "the delivered order");
        assertEquals(View.VISIBLE, withText(delivered, "Reorder").getVisibility());
    }
}
