package sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Screens.until;

import app.sync.PushBasedSystem;

import backend.OrderRoutes;
import backend.SyncRoutes;

import com.calteria.utils.AppPreferences;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new user (the sign-in said so) has no orders to sync: the push system neither polls nor syncs. */
@RunWith(RobolectricTestRunner.class)
public class OrderSyncNewUserTest extends OrderSyncBase {

    @Test
    public void aNewUserIsNeitherPolledNorSynced() throws Exception {
        AppPreferences.getInstance().setNewUser(true);
        OrderRoutes.placeOrder("Groceries", "ACTIVE", "Order placed");

        // The sign-in's first sync (OnBoardingActivity) skips a new user and counts as done.
        assertEquals(1, (int) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> PushBasedSystem.INSTANCE.performInitialSync(continuation)));
        assertTrue(AppPreferences.getInstance().isChatSyncFinished());
        startPushSystem();
        int[] waited = {0};
        until(() -> ++waited[0] >= 100 ? true : null, "five seconds"); // more than two polling TTLs
        assertEquals(0, SyncRoutes.syncCalls());
    }
}
