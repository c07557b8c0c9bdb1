package editorder;

import static orders.OrderHistoryTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.sync.PushBasedSystem;

import backend.EditOrderRoutes;
import backend.OrderRoutes;
import backend.StartBackend;

import com.calteria.network.API;

import in.calteria.editOrderConfirmation.EditOrderConfirmationActivity;

import java.time.Duration;
import java.util.UUID;

import notification.NotificationRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import orders.OrderHistoryTest;
import start.TestDevice;
import support.Orders;

/**
 * The store changed a live order: the sync opens the confirmation screen, which shows the change, and
 * the user accepts it; its error and unknown-order paths.
 */
@RunWith(RobolectricTestRunner.class)
public class EditOrderConfirmationTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void signedInUser() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        API.getInstance().resetInstance(); // as the server list does after a new server config
        OrderHistoryTest.signIn();
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void theStoresChangesOpenFromTheSyncAndTheUserConfirmsThem() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "ACTIVE", "Partner is at the store", "Eggs", "Bread");
        // Home's push system polls the live sync, which brings the order onto the device.
        PushBasedSystem.INSTANCE.startPushSystem();
        TestDevice.networkUp();
        for (int i = 0; i < 200 && OrderRoutes.taskDataFetches(taskId) == 0; i++) {
            idle();
        }
        EditOrderRoutes.storeEdited(taskId, "Fresh Mart", "Eggs");

        // The next poll brings the order flagged, and the confirmation opens.
        Intent toConfirm = null;
        for (int i = 0; i < 200 && toConfirm == null; i++) {
            idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            toConfirm = started != null && EditOrderConfirmationActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        }
        assertNotNull("the sync opens the store's changes", toConfirm);
        Activity screen = Robolectric.buildActivity(EditOrderConfirmationActivity.class, toConfirm).setup().get();
        waitForText(screen, "Fresh Mart");
        waitForText(screen, "Eggs is out of stock");
        waitForText(screen, "Confirm changes").performClick();
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            idle();
        }
        assertTrue("the screen closes once the changes are confirmed", screen.isFinishing());
        assertTrue(EditOrderRoutes.CONFIRMED.contains(taskId));
    }

    @Test
    public void changesTheServerCannotGiveShowItsErrorAndARetryLoadsThem() throws Exception {
        String taskId = "t-" + UUID.randomUUID();
        Orders.stored(taskId, "c-" + UUID.randomUUID(), "ACTIVE");
        Activity screen = open(taskId);
        waitForText(screen, "No changes to confirm");

        EditOrderRoutes.storeEdited(taskId, "Fresh Mart", "Eggs");
        waitForText(screen, "Retry").performClick();
        waitForText(screen, "Eggs is out of stock");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPushForAnOrderTheDeviceDoesNotHoldClosesTheScreen() throws Exception {
        String taskId = "t-" + UUID.randomUUID();
        EditOrderRoutes.storeEdited(taskId, "Fresh Mart", "Eggs");
        Activity screen = open(taskId);
        for (int i = 0; i < 40; i++) {
            idle();
        }
        assertTrue(screen.isFinishing());
    }

    /** What a push for the order does (NotificationRouter.startEditOrderConfirmation). */
    static Activity open(String taskId) {
        NotificationRouter.INSTANCE.startEditOrderConfirmation(taskId, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditOrderConfirmationActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditOrderConfirmationActivity.class, intent).setup().get();
    }

    static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
