package sync;

import static orders.OrderHistoryTest.findText;
import static org.junit.Assert.assertEquals;
import static start.Screens.until;

import android.app.Activity;

import backend.OrderRoutes;

import in.calteria.revampedorderdetails.room.PageType;
import in.calteria.revampedorderlisting.data.local.OrderListing;
import in.calteria.revampedtasktracking.TaskTrackingActivity;
import in.core.welvozo.logic.RefreshEvent;
import in.core.welvozo.logic.RefreshUIEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/**
 * Live order state for a signed-in user with an active order: the home screen starts the push
 * system, which (with no Pusher keys in the config) polls the sync API through WorkManager's
 * SyncApiWorker; the app fetches the order's state from the backend (the local stand-in), stores
 * it and tells the order's tracking page, which, open, shows the order's new state.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSyncTest extends OrderSyncBase {

    @Test
    public void pollingFetchesTheActiveOrderStoresItAndTheOpenTrackingFollowsIt() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries", "ACTIVE", "Partner is at the store");
        List<RefreshEvent> tracking = events(taskId, PageType.TRACK_ORDER);

        OrderListing stored = syncedOrder(taskId, "ACTIVE");
        assertEquals("Groceries", stored.getOrderTitle());
        assertEquals(1, stored.getVersion());
        // The sync ends by marking the data synced and telling the order's tracking page.
        until(() -> tracking.stream().anyMatch(event -> event instanceof RefreshUIEvent) ? true : null, "a tracking refresh");
        until(() -> "FINISHED".equals(syncStatus()) ? true : null, "a finished sync");

        // The order moves on while its tracking is open: a later poll brings the new state onto the screen.
        Activity screen = Robolectric.buildActivity(TaskTrackingActivity.class, trackingFromOrdersTab("Groceries")).setup().get();
        until(() -> findText(screen.getWindow().getDecorView(), "Partner is at the store"), "the order's state");
        OrderRoutes.updateOrder(taskId, "ACTIVE", "Partner is on the way to you");
        until(() -> findText(screen.getWindow().getDecorView(), "Partner is on the way to you"), "the new state on the open screen");
    }
}
