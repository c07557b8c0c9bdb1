package editorder;

import static orders.OrderHistoryTest.findText;
import static orders.OrderHistoryTest.waitForText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.settle;

import android.app.Activity;
import android.content.Intent;

import app.sync.PushBasedSystem;

import backend.EditOrderRoutes;
import backend.OrderRoutes;
import backend.StartBackend;

import com.calteria.network.API;

import home.SignedInHome;

import in.calteria.editOrderConfirmation.EditOrderConfirmationActivity;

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

/**
 * The store changed a live order: the sync opens the confirmation screen, which shows the change, and
 * the user accepts it; the server's error while it loads, and its retry, which shows the change in the
 * error's place.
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
        PushBasedSystem.INSTANCE.stopPushSystem(); // as a sign-out does: the next test's home starts it anew
        backend.close();
    }

    @Test
    public void theStoresChangesOpenFromTheSyncAndTheUserConfirmsThem() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "ACTIVE", "Partner is at the store", "Eggs", "Bread");
        Activity screen = Robolectric.buildActivity(EditOrderConfirmationActivity.class, openedBySync(taskId)).setup().get();
        waitForText(screen, "Fresh Mart");
        waitForText(screen, "Eggs is out of stock");
        waitForText(screen, "Confirm changes").performClick();
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            settle(50);
        }
        assertTrue("the screen closes once the changes are confirmed", screen.isFinishing());
        assertTrue(EditOrderRoutes.CONFIRMED.contains(taskId));
    }

    @Test
    public void changesTheServerCannotGiveShowItsErrorAndARetryLoadsThem() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "ACTIVE", "Partner is at the store", "Eggs", "Bread");
        Intent toConfirm = openedBySync(taskId);
        // The store takes its change back before the screen loads it: the server has none to give.
        EditOrderRoutes.storeWithdrew(taskId);
        Activity screen = Robolectric.buildActivity(EditOrderConfirmationActivity.class, toConfirm).setup().get();
        waitForText(screen, "No changes to confirm");

        EditOrderRoutes.storeEdited(taskId, "Fresh Mart", "Bread");
        waitForText(screen, "Retry").performClick();
        waitForText(screen, "Bread is out of stock");
        assertFalse(screen.isFinishing());
        // The change shows in the error's place: the error and its Retry are gone.
        assertNull(findText(screen.getWindow().getDecorView(), "No changes to confirm"));
        assertNull(findText(screen.getWindow().getDecorView(), "Retry"));
    }

    /**
     * Home, opened after the sign-in, starts the push system, which polls the live sync and brings the live
     * order onto the device; the store changes it, and the next poll brings it flagged: the sync starts the
     * confirmation, whose intent this gives.
     */
    private static Intent openedBySync(String taskId) throws InterruptedException {
        SignedInHome.openHomeAfterLogin();
        TestDevice.networkUp();
        for (int i = 0; i < 200 && OrderRoutes.taskDataFetches(taskId) == 0; i++) {
            settle(50);
        }
        EditOrderRoutes.storeEdited(taskId, "Fresh Mart", "Eggs");
        for (int i = 0; i < 200; i++) {
            settle(50);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && EditOrderConfirmationActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError("the sync opens the store's changes");
    }
}
