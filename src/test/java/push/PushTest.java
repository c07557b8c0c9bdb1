/*
 * Feeds Firebase data messages to a real FCMService and checks the notifications it posts, the
 * intents their taps carry, and how a new push token is registered. The service is created afresh
 * before each test, after the setup stores a signed-in session in AppPreferences and turns guest
 * mode off. Every message in the notification tests goes through deliver, which builds the RECEIVE
 * intent and runs handleIntent on its own thread. deliver turns a failure on that thread into an
 * AssertionError and then advances the main looper by one second. The token test reads the
 * backend's record back through PushRoutes, keyed by the session's auth token.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import backend.PushRoutes;

import com.calteria.activities.NotificationListenerActivity;
import com.calteria.broadcasts.FCMService;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.AppPreferences;

import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.revampedorderdetails.activities.OrderDetailsActivity;
import in.calteria.revampedorderdetails.model.OrderDetailsScreenData;
import in.calteria.revampedtasktracking.TaskTrackingActivity;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import start.BackendTest;

/**
 * Push messages as Firebase delivers them to the app's FCMService: the notifications they show and
 * the screens a tap on one opens, and the new push token the app registers with the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends BackendTest {
    private FCMService service;

    @Before
    public void signedInUserWithTheAppsPushService() throws Exception {
        // What the OTP sign-in stores (AuthUtils.setInfoAfterVerification, OtpVerifyFragment.saveDataAndLoadHome).
        AppPreferences session = AppPreferences.getInstance();
        // The auth token and user id are random for each test. The token test later uses this auth
        // token to find what the backend stored.
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId("user-" + UUID.randomUUID());
        // With guest mode off, the app treats the stored session as a signed-in user.
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
        service = Robolectric.buildService(FCMService.class).create().get();
    }

    @Test
    public void aPaymentBlockerPushShowsANotificationThatOpensTheOrder() throws InterruptedException {
        String taskId = "task-" + UUID.randomUUID();
        // This is a flat blocker payload: its type, blocker kind and task id sit directly in the
        // data, with the text under "message".
        deliver(Map.of("type", "LOCK_BLOCKER", "blockerType", "PAYMENT_PENDING", "task_id", taskId,
                "category", "ORDER_UPDATES", "message", "Pay to place your order"));

        List<Notification> shown = notifications().getAllNotifications();
        // Exactly one notification is expected, so a duplicate or an extra notification also
        // fails.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        // The ORDER_UPDATES category is expected to put the notification on the channel with id
        // order_updates.
        assertEquals("order_updates", notification.getChannelId());
        // The message has no title, so the asserted title comes from the app rather than from the
        // push.
        assertEquals("Acme", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pay to place your order", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap: the notification's trampoline opens home with the order's details over it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // setup runs the trampoline's onCreate, which is where it starts the screens the tap leads
        // to.
        Activity trampoline = Robolectric.buildActivity(NotificationListenerActivity.class, tap).setup().get();
        Intent order = shadowOf(trampoline).getNextStartedActivity(); // newest first
        // If the trampoline started only one activity, this second read is null and the class
        // check below throws.
        Intent home = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("IS_COMING_FROM_NOTIFICATION", false));
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        // The order screen's data parcel carries the same task id the push gave.
        OrderDetailsScreenData screen = order.getParcelableExtra("ORDER_DETAIL_SCREEN_DATA");
        assertEquals(taskId, screen.getTaskId());
        // The trampoline finishes once it has started both screens, so it does not stay in the
        // back stack.
        assertTrue(trampoline.isFinishing());
    }

    @Test
    public void aBlockerPushWhoseNotificationNamesNoSoundStillShows() throws InterruptedException {
        // The notification extra is JSON that sets a priority but names no sound. The test asserts
        // the text still shows.
        deliver(Map.of("type", "LOCK_BLOCKER", "blockerType", "PAYMENT_PENDING", "task_id", "task-" + UUID.randomUUID(),
                "category", "ORDER_UPDATES", "message", "Pay to place your order", "notification", "{\"priority\":\"high\"}"));

        List<Notification> shown = notifications().getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Pay to place your order", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aMerchantsEditWithoutTextShowsTheDefaultConfirmation() throws InterruptedException {
        // The EDIT_ORDER action gives no title or message, so the notification falls back to the
        // default confirmation title. It names a sound and has a task id, which are what the
        // dropped case in pushesTheAppDoesNotHandleShowNothing lacks.
        deliver(Map.of("data", "{\"action\":{\"name\":\"EDIT_ORDER\"}}", "notification", "{\"sound\":\"item_confirm\"}",
                "task_id", "task-" + UUID.randomUUID(), "category", "ORDER_UPDATES"));

        Notification edit = notifications().getAllNotifications().get(0);
        assertEquals("Need to confirm order", edit.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aTaskPushOpensTrackingAndOnlyItsFirstDeliveryShows() throws InterruptedException {
        String taskId = "task-" + UUID.randomUUID();
        // The action sits inside a JSON string under "data" and brings its own title and message,
        // which become the notification's title and text.
        String action = "{\"action\":{\"name\":\"TASK_DETAILS\",\"title\":\"On the way\",\"message\":\"Your order is picked up\"}}";
        deliver(Map.of("data", action, "task_id", taskId, "category", "ORDER_UPDATES"));
        Notification tracking = notifications().getAllNotifications().get(0);
        assertEquals("On the way", tracking.extras.getString(Notification.EXTRA_TITLE));
        // The tap intent carries an array of intents under CALTERIA_DATA_INTENTS, to be opened in
        // order. A task push holds one: tracking for this task.
        Intent[] opened = (Intent[]) shadowOf(tracking.contentIntent).getSavedIntent()
                .getParcelableArrayExtra("CALTERIA_DATA_INTENTS", Intent.class);
        assertEquals(1, opened.length);
        assertEquals(TaskTrackingActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(taskId, opened[0].getStringExtra("ARG_TASK_ID"));

        // A plain push is shown once per message id, however often it is delivered.
        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // deliver gives each delivery a new google.message_id, but both deliveries share this
        // "mid". One notification out of two deliveries means the check for repeats is keyed on
        // mid.
        Map<String, String> plain = Map.of("title", "Order delivered", "body", "Enjoy", "task_id", taskId,
                "mid", "mid-" + UUID.randomUUID(), "category", "ORDER_UPDATES");
        deliver(plain);
        deliver(plain);
        assertEquals(1, notifications().size());
    }

    @Test
    public void pushesTheAppDoesNotHandleShowNothing() throws InterruptedException {
        String taskId = "task-" + UUID.randomUUID();
        // These are an unknown event, a SILENT type and, below, an edit with no task id. Each one
        // is expected to post nothing.
        deliver(Map.of("event", "SOME_NEW_EVENT", "task_id", taskId, "category", "ORDER_UPDATES"));
        deliver(Map.of("type", "SILENT", "title", "Sync", "mid", "mid-" + UUID.randomUUID(), "category", "ORDER_UPDATES"));
        // A merchant's edit needs its task: without one it is dropped.
        deliver(Map.of("data", "{\"action\":{\"name\":\"EDIT_ORDER\"}}", "notification", "{\"sound\":\"item_confirm\"}",
                "category", "ORDER_UPDATES"));
        assertEquals(0, notifications().size());
    }

    @Test
    public void aNewPushTokenIsRegisteredWithTheBackend() throws InterruptedException {
        String token = "fcm-" + UUID.randomUUID();
        // A NEW_TOKEN intent carries the fresh token as an extra. It is handled on a worker thread
        // like a message.
        Thread worker = new Thread(() -> service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token)));
        worker.start();
        worker.join();
        // This is the auth token stored in @Before, which is the key under which the backend keeps
        // the device token.
        String authorization = AppPreferences.getInstance().getUserAuthToken();
        // The loop stops as soon as AppPreferences holds the new token. Otherwise it gives up
        // after 200 passes (about 10 s), and the assertions below report the mismatch.
        for (int i = 0; i < 200 && !token.equals(AppPreferences.getInstance().getFcmToken()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(token, PushRoutes.deviceTokenOf(authorization));
        assertEquals(token, AppPreferences.getInstance().getFcmToken());
    }

    /** Hands the message to the service as Firebase does (on the service's worker thread), then lets the clock move on. */
    private void deliver(Map<String, String> data) throws InterruptedException {
        // The sender and a unique message id go on first, as in a real delivery. The test's own
        // pairs are added after them as string extras.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "1234567890")
                .putExtra("google.message_id", "0:" + UUID.randomUUID());
        data.forEach(message::putExtra);
        // A lambda can only capture effectively final locals, so the handler records the failure
        // in this one-element array.
        Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(() -> service.handleIntent(message));
        // Without a handler, an exception on the worker thread would only end that thread and the
        // test would carry on. The handler keeps the exception so the check below fails on it.
        worker.setUncaughtExceptionHandler((thread, e) -> failure[0] = e);
        worker.start();
        // join also makes the handler's write to failure[0] visible to this thread.
        worker.join();
        if (failure[0] != null) {
            throw new AssertionError("the service failed on " + data, failure[0]);
        }
        // One second of main-looper time runs any work the service posted to the main thread
        // before the caller inspects notifications.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * This reads the application's notification manager on each call, so it reflects the latest
     * posts and cancels.
     */
    private static ShadowNotificationManager notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
