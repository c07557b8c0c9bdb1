package sync;

import static org.junit.Assert.assertEquals;

import backend.SyncRoutes;

import in.calteria.revampedorderdetails.room.PageType;
import in.calteria.revampedorderlisting.data.local.OrderListing;
import in.core.welvozo.logic.RefreshEvent;
import in.core.welvozo.logic.RefreshUIEvent;

import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Live order state for a signed-in user with an active order: the home screen starts the push
 * system, which (with no Pusher keys in the config) polls the sync API through WorkManager's
 * SyncApiWorker; the app fetches the order's state from the backend (the local stand-in), stores
 * it and tells the order's tracking page.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSyncTest extends OrderSyncBase {

    @Test
    public void pollingFetchesTheActiveOrderStoresItAndRefreshesTracking() throws Exception {
        String taskId = "task-" + UUID.randomUUID();
        SyncRoutes.placeOrder(authorization, taskId, "Groceries");
        List<RefreshEvent> tracking = events(taskId, PageType.TRACK_ORDER);

        OrderListing stored = syncedOrder(taskId, "ACTIVE");
        assertEquals("Groceries", stored.getOrderTitle());
        assertEquals(1, stored.getVersion());
        // The sync ends by marking the data synced and telling the order's tracking page.
        until(() -> tracking.stream().anyMatch(event -> event instanceof RefreshUIEvent) ? true : null, "a tracking refresh");
        assertEquals("FINISHED", syncStatus());
    }
}
