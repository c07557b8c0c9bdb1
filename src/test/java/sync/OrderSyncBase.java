package sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.until;

import android.content.Intent;
import android.view.View;

import app.sync.PushBasedSystem;
import app.tracking.RefreshEventDispatcher;

import backend.StartBackend;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.AppPreferences;

import home.SignedInHome;

import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.revampedorderdetails.room.PageType;
import in.calteria.revampedorderlisting.data.local.OrderListing;
import in.calteria.revampedtasktracking.TaskTrackingActivity;
import in.core.welvozo.logic.RefreshEvent;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import orders.OrderHistoryTest;

import start.Screens;
import start.TestDevice;

/**
 * A signed-in user of the order sync tests, with the backend (the local stand-in). Each sync test
 * class holds one test: WorkManager keeps its scheduled polls in process-wide state that a second
 * test of the same process would inherit.
 */
public abstract class OrderSyncBase {
    private static StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() throws Exception {
        TestDevice.install();
        backend = StartBackend.start();
    }

    @Before
    public void signedInUser() {
        TestDevice.pointTheAppAt(backend);
        // What the OTP sign-in stores (AuthUtils.setInfoAfterVerification) for a returning user.
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId("user-" + UUID.randomUUID());
        session.setNewUser(false);
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /**
     * The home page's first page starts the push system (HomepageFragment) while the network is up;
     * waits until polling has stored the order in the state given.
     */
    public static OrderListing syncedOrder(String taskId, String state) throws InterruptedException {
        startPushSystem();
        return until(() -> {
            OrderListing stored = order(taskId);
            return stored != null && state.equals(stored.getState()) ? stored : null;
        }, taskId + " " + state);
    }

    /** The home page starts the push system; the system says the network is up. */
    static void startPushSystem() {
        PushBasedSystem.INSTANCE.startPushSystem();
        TestDevice.networkUp();
    }

    /** The order as the app stored it (Room takes no queries on the main thread). */
    static OrderListing order(String taskId) {
        Object[] found = new Object[1];
        Thread reader = new Thread(() -> found[0] = CalteriaRoomDatabase.getDatabase(RuntimeEnvironment.getApplication())
                .orderDao().getOrdersByIds(List.of(taskId)));
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        List<?> orders = (List<?>) found[0];
        return orders == null || orders.isEmpty() ? null : (OrderListing) orders.get(0);
    }

    /** The refresh events a page (its type and key) hears from now on. */
    static List<RefreshEvent> events(String key, PageType page) {
        List<RefreshEvent> events = new CopyOnWriteArrayList<>();
        RefreshEventDispatcher.INSTANCE.observeForIdentifier(key, page).subscribe(events::add);
        return events;
    }

    static String syncStatus() {
        return AppPreferences.getInstance().getDataSyncStatus();
    }

    /** The synced order with the title, tapped in home's Orders tab: the tracking screen it opens. */
    public static Intent trackingFromOrdersTab(String title) throws InterruptedException {
        MainActivity home = SignedInHome.openHomeAfterLogin();
        View tab = SignedInHome.openOrdersTab(home);
        OrderHistoryTest.rowOf(until(() -> Screens.withText(tab, title), "the order in the Orders tab")).performClick();
        Intent toTracking = OrderHistoryTest.nextScreen(home);
        assertEquals(TaskTrackingActivity.class.getName(), toTracking.getComponent().getClassName());
        return toTracking;
    }
}
