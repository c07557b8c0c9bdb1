/*
 * Checks that a failed sync leaves the stored order unchanged and that polling keeps retrying
 * until the order's new state arrives.
 */
package sync;

import static org.junit.Assert.assertEquals;
import static start.Screens.until;

import backend.OrderRoutes;
import backend.SyncRoutes;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sync the backend fails: it is marked failed, the stored order stays, and polling tries again. */
@RunWith(RobolectricTestRunner.class)
public class OrderSyncFailureTest extends OrderSyncBase {

    @Test
    public void aFailedSyncIsMarkedKeepsTheStoredOrderAndIsRetried() throws Exception {
        String taskId = OrderRoutes.placeOrder("Flowers", "ACTIVE", "Order placed");
        syncedOrder(taskId, "ACTIVE");

        // With the next two syncs failing, the update to CANCELLED can reach the app only on a
        // later poll.
        SyncRoutes.failNextSyncs(2);
        OrderRoutes.updateOrder(taskId, "CANCELLED", "Cancelled");
        until(() -> "FAILED".equals(syncStatus()) ? true : null, "a failed sync");
        // This is read after FAILED is seen, so the failed sync must not have overwritten the
        // stored ACTIVE state.
        assertEquals("ACTIVE", order(taskId).getState());
        syncedOrder(taskId, "CANCELLED");
        until(() -> "FINISHED".equals(syncStatus()) ? true : null, "a finished sync");
    }
}
