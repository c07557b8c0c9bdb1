package sync;

import static org.junit.Assert.assertEquals;
import static start.Screens.until;

import backend.OrderRoutes;
import backend.SyncRoutes;

import in.calteria.revampedorderdetails.room.PageType;
import in.core.welvozo.logic.RefreshEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order sync's versions: only a newer state is fetched, and a finished order leaves the active ones. */
@RunWith(RobolectricTestRunner.class)
public class OrderSyncVersionTest extends OrderSyncBase {

    @Test
    public void aNewerVersionIsFetchedOnceAndAFinishedOrderRefreshesHome() throws Exception {
        String taskId = OrderRoutes.placeOrder("Medicines", "ACTIVE", "Order placed");
        syncedOrder(taskId, "ACTIVE");
        List<RefreshEvent> home = events("HOME", PageType.HOME);

        // The next poll, a TTL later, reports the version the app holds and fetches the newer one.
        OrderRoutes.updateOrder(taskId, "COMPLETED", "Delivered");
        assertEquals(2, syncedOrder(taskId, "COMPLETED").getVersion());
        assertEquals(Integer.valueOf(1), SyncRoutes.reportedVersion(taskId));
        assertEquals(2, OrderRoutes.taskDataFetches(taskId));
        until(() -> home.isEmpty() ? null : true, "a home refresh");

        // A finished order is no longer one the app reports as active, and a later poll, whose
        // answer holds no newer version of it, fetches nothing.
        int fetches = OrderRoutes.taskDataFetches(taskId);
        int syncs = SyncRoutes.syncCalls();
        until(() -> SyncRoutes.syncCalls() > syncs + 1 ? true : null, "later polls");
        assertEquals(Integer.valueOf(1), SyncRoutes.reportedVersion(taskId));
        assertEquals(fetches, OrderRoutes.taskDataFetches(taskId));
    }
}
