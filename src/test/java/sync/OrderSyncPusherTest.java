package sync;

import static org.junit.Assert.assertTrue;
import static start.Screens.until;

import android.os.SystemClock;

import backend.OrderRoutes;
import backend.SyncRoutes;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evnera.PusherData;
import com.google.gson.Gson;

import in.calteria.sync.CalteriaPusherDataManager;
import in.core.data_packets.SyncApiWorker;
import in.calteria.sync.SyncData;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Pusher side of the order sync: an event on the user's channel (PusherManager's default
 * channel hands it to CalteriaPusherDataManager) syncs at once instead of at the next poll.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderSyncPusherTest extends OrderSyncBase {

    @Test
    public void aPusherEventSyncsTheOrderBeforeTheNextPoll() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries", "ACTIVE", "Order placed");
        syncedOrder(taskId, "ACTIVE");
        // The first poll has ended and the next one waits out the polling TTL.
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        until(() -> {
            try {
                return work.getWorkInfosByTag(SyncApiWorker.class.getName()).get().stream()
                        .anyMatch(info -> info.getState() == WorkInfo.State.ENQUEUED) ? true : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, "the next poll");

        OrderRoutes.updateOrder(taskId, "COMPLETED", "Delivered");
        long start = SystemClock.uptimeMillis();
        String event = "{\"type\":\"PARTNER_LOCATION_UPDATE\",\"timestamp\":" + System.currentTimeMillis()
                + ",\"payload\":{\"task_id\":\"" + taskId + "\"}}";
        CalteriaPusherDataManager.INSTANCE.handleSyncData(new SyncData(new Gson().fromJson(event, PusherData.class)));

        until(() -> "COMPLETED".equals(order(taskId).getState()) ? true : null, "the completed order");
        long waited = SystemClock.uptimeMillis() - start;
        assertTrue("synced after " + waited + " ms", waited < SyncRoutes.TTL_MS);
    }
}
