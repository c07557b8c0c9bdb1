/*
 * Covers the tracking screen of a live order against a backend started fresh for each test, with
 * the session written by OrderHistoryTest.signIn. afterCheckout repeats the checkout's hand-off:
 * it fetches and saves the server's order through the app's order repository, then captures the
 * intent that starts TaskTrackingActivity, which each test builds into a screen. The tests check
 * the status text, the hand-over to details once delivered, the payment launch, and the map shown
 * for a partner on the way or for the navigation SDK. Shared static state, PaymentRoutes.UNPAID
 * and StartBackend.fleetEngineProviderId, is set inside try blocks and reset in finally so later
 * tests do not see it.
 */
package orders;

import static orders.OrderHistoryTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.OrderRoutes;
import backend.PaymentRoutes;
import backend.StartBackend;

import com.calteria.activities.PaymentsWrapperActivity;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerMapView;

import in.calteria.base.Result;
import in.calteria.navSDK.CalteriaConsumerMapFragment;
import in.calteria.revampedorderlisting.di.AppOrderRepositoryKt;
import in.calteria.revampedorderdetails.activities.OrderDetailsActivity;
import in.calteria.revampedtasktracking.TaskTrackingActivity;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.UUID;

import start.TestDevice;
import start.TestMap;

/** A live order's tracking screen shows the order's status from the server. */
@RunWith(RobolectricTestRunner.class)
public class TrackOrderTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void signedInUser() throws Exception {
        // Server first, then the app's address, then the session, in the same order as
        // OrderHistoryTest.
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        OrderHistoryTest.signIn();
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void aLiveOrderShowsItsStatus() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "ACTIVE", "Partner is at the store");
        // The intent comes from afterCheckout, so the order is already saved locally when the
        // screen opens.
        Activity tracking = Robolectric.buildActivity(TaskTrackingActivity.class, afterCheckout(taskId)).setup().get();
        waitForText(tracking, "Partner is at the store");
    }

    @Test
    public void theScreenFollowsTheOrderUntilItIsDelivered() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "ACTIVE", "Partner is at the store");
        Intent toTracking = afterCheckout(taskId);
        // One intent is reused for each rebuild, so every screen tracks the same task.
        waitForText(Robolectric.buildActivity(TaskTrackingActivity.class, toTracking).setup().get(), "Partner is at the store");

        // The order moves on: the screen, opened again, shows what it has and then the server's news.
        OrderRoutes.updateOrder(taskId, "ACTIVE", "Partner is on the way to you");
        // A newly built screen must show the status the server gives now, not the earlier one.
        waitForText(Robolectric.buildActivity(TaskTrackingActivity.class, toTracking).setup().get(), "Partner is on the way to you");

        // Delivered: nothing is left to track, the screen hands over to the order's details.
        OrderRoutes.updateOrder(taskId, "COMPLETED", "Delivered");
        // With the order COMPLETED, this screen has nothing to track.
        Activity tracking = Robolectric.buildActivity(TaskTrackingActivity.class, toTracking).setup().get();
        Intent next = OrderHistoryTest.nextScreen(tracking);
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The effect that opens the details finishes the screen right after, on the app's UI scheduler.
        for (int i = 0; i < 100 && !tracking.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(tracking.isFinishing());
    }

    @Test
    public void aPaymentDueOnTheOrderOpensThePaymentsOnceThePaymentSdkAnswers() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "ACTIVE", "Partner is at the store");
        // Marks 75.5 as due on this task; the button label shows it with two decimals, "Pay
        // ₹75.50".
        PaymentRoutes.UNPAID.put(taskId, 75.5);
        try {
            Activity tracking = Robolectric.buildActivity(TaskTrackingActivity.class, afterCheckout(taskId)).setup().get();
            ((View) waitForText(tracking, "Pay ₹75.50").getParent()).performClick();
            // The payment SDK is initiated first; the payments open on its answer (here the stand-in's "not available").
            Intent toPay = OrderHistoryTest.nextScreen(tracking);
            // The extras must carry the task, the amount due and an option id built as "INV-" plus
            // the task id.
            assertEquals(PaymentsWrapperActivity.class.getName(), toPay.getComponent().getClassName());
            assertEquals(taskId, toPay.getStringExtra("task_id"));
            assertEquals(75.5, toPay.getDoubleExtra("amount", 0), 0.001);
            assertEquals("INV-" + taskId, toPay.getStringExtra("option_id"));
        } finally {
            // Removed even when an assert fails, so no other test sees a payment due.
            PaymentRoutes.UNPAID.remove(taskId);
        }
    }

    @Test
    @Config(shadows = TestMap.InView.class, instrumentedPackages = "com.google.android.gms.maps")
    public void aPartnerOnTheWayShowsTheLiveMapWithThePickupAndTheDrop() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "ACTIVE", "Partner is on the way to you");
        // Puts the order's partner on the way at the given coordinates.
        OrderRoutes.partnerOnTheWay(taskId, 12, 12.9352, 77.6245);
        Activity tracking = Robolectric.buildActivity(TaskTrackingActivity.class, afterCheckout(taskId)).setup().get();
        waitForText(tracking, "Partner is on the way to you");
        // Once the map is ready and loaded, the tracking draws the order's pickup and drop on it (the
        // stand-in's listing puts both at 0,0).
        List<LatLng> pickupAndDrop = List.of(new LatLng(0, 0), new LatLng(0, 0));
        // Polls until the map shows exactly these two markers in this order, for at most 100
        // rounds of 20 ms.
        for (int i = 0; i < 100 && !pickupAndDrop.equals(TestMap.markers()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(pickupAndDrop, TestMap.markers());
        // The map's frame must be visible once the partner is on the way.
        assertEquals(View.VISIBLE, tracking.findViewById(R.id.frame_for_map).getVisibility());
    }

    @Test
    public void withTheNavigationSdkOnInTheConfigTheTripMapIsTheConsumerMap() throws Exception {
        // A random provider id is set on the backend before the config is fetched.
        StartBackend.fleetEngineProviderId = "fleet-" + UUID.randomUUID();
        try {
            CalteriaUtils.fetchConfig(10, null);
            // The config is fetched asynchronously, so the test waits, for up to 200 rounds, until
            // the navigation SDK flag is stored before opening tracking.
            for (int i = 0; i < 200 && !ConfigPreferences.INSTANCE.isNavSdkEnabled(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "ACTIVE", "Partner is at the store");
            FragmentActivity tracking = Robolectric.buildActivity(TaskTrackingActivity.class, afterCheckout(taskId)).setup().get();
            waitForText(tracking, "Partner is at the store");
            // The map fragment the config chose; its map stays plain, as the stand-in SDK reaches no Fleet Engine.
            Fragment map = tracking.getSupportFragmentManager().findFragmentById(R.id.cl_root_view);
            // The failure message is the fragment's string form, which shows what was found
            // instead.
            assertTrue(String.valueOf(map), map instanceof CalteriaConsumerMapFragment);
            assertTrue(map.getView() instanceof ConsumerMapView);
        } finally {
            // Reset in finally so later tests fetch a config without a provider id.
            StartBackend.fleetEngineProviderId = null;
        }
    }

    /** What the checkout does once the order is placed: saves the server's order, then opens its tracking. */
    public static Intent afterCheckout(String taskId) throws InterruptedException {
        // Calls the suspend repository method from Java through runBlocking on the IO dispatcher,
        // passing the continuation by hand, and casts what it returns to Result.
        Result<?> saved = (Result<?>) BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, continuation) -> AppOrderRepositoryKt.appOrderRepository().fetchAndSaveLatestRemoteOrder(taskId, continuation));
        // On failure the message is the result's throwable, which shows why the save failed.
        assertEquals(String.valueOf(saved.getThrowable()), Result.Status.SUCCESS, saved.getStatus());
        // A plain activity stands in for the caller, so that the start can be recorded.
        Activity checkout = Robolectric.buildActivity(Activity.class).setup().get();
        TaskTrackingActivity.startActivity(checkout, taskId, "checkout_page", null);
        // Returns the recorded intent without launching it; because the read consumes it, the
        // caller gets the only copy.
        return shadowOf(checkout).getNextStartedActivity();
    }
}
