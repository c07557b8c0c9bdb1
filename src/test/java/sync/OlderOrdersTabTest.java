/*
 * Checks that the older home screen's Orders tab lists an order the sync stored and opens its
 * tracking when tapped. The order is placed on the backend and synced through OrderSyncBase before
 * HomeScreenActivity is built, so the tab reads it from the stored data. The test then checks the
 * row's title and state texts and the intent that the tap starts.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.until;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.OrderRoutes;

import com.calteria.activities.TaskTrackingActivity;
import com.calteria.user.R;

import in.calteria.home.HomeScreenActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.TestDevice;

/**
 * The older home's Orders tab (com.calteria.orderListing.OrderListingFragment, injected through the app's
 * component) lists the orders the sync stored, and a tap on one opens its tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderOrdersTabTest extends OrderSyncBase {

    @Test
    public void theOlderOrdersTabListsTheSyncedOrderAndOpensItsTracking() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries", "ACTIVE", "Order placed");
        syncedOrder(taskId, "ACTIVE");
        TestDevice.startTheFacebookSdk();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.menu_orders).performClick();
        // Waits for more than one child because the first child is the section header; a single
        // child means no order row has been bound yet.
        RecyclerView orders = until(() -> {
            RecyclerView list = home.findViewById(R.id.recyclerView);
            return list != null && list.getChildCount() > 1 ? list : null;
        }, "the orders");

        // The section header, then the order's row.
        View row = orders.getChildAt(1);
        assertEquals("Groceries", ((TextView) row.findViewById(R.id.tv_order_title)).getText().toString());
        assertEquals("ACTIVE", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        row.performClick();
        Intent tracking = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskTrackingActivity.class.getName(), tracking.getComponent().getClassName());
        // The tracking intent carries the order's id under the convType extra.
        assertEquals(taskId, tracking.getStringExtra("convType"));
    }
}
