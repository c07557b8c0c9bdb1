/*
 * Feeds a web-link push through `FCMService` the way a Firebase message arrives, takes the posted
 * notification's content intent as the user's tap, and launches home with it. `startedPage` drains
 * every activity start that home recorded and keeps the one web page. This lets each step of the
 * single test check that exactly one new page opened, or none opened, since the previous check.
 */
package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calteria.broadcasts.FCMService;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.AppPreferences;

import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.pnd.tnc.WebActivity;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import start.BackendTest;

/**
 * Where home takes a tapped web-link notification: the link's page opens over home once, not again
 * when home is re-created, and a later notification tapped while home is open opens its own page.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationRoutingTest extends BackendTest {

    @Before
    public void signedInUser() {
        // What the OTP sign-in stores (AuthUtils.setInfoAfterVerification, OtpVerifyFragment.saveDataAndLoadHome).
        AppPreferences.getInstance().setUserAuthToken("JWT " + UUID.randomUUID());
        AppPreferences.getInstance().setUserId("user-" + UUID.randomUUID());
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
    }

    @Test
    public void aTappedWebLinkOpensItsPageOverHomeOnce() throws Exception {
        // The random suffix makes each URL unique, so a match proves the page came from this push.
        String first = "https://example.org/offers/" + UUID.randomUUID();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, tapOn(push(first, "Offers"))).setup();
        idle(20);
        assertPage(home.get(), first, "Offers");

        // Recreating hands home its original intent again, and the link's page must not be started
        // a second time.
        home.recreate();
        idle(20);
        assertNull(startedPage(home.get()));

        String second = "https://example.org/news/" + UUID.randomUUID();
        // `newIntent` delivers the second tap to the running home activity.
        home.newIntent(tapOn(push(second, "News")));
        idle(10);
        assertPage(home.get(), second, "News");
    }

    private static void assertPage(MainActivity home, String url, String title) {
        WebActivity.WebScreenData data = startedPage(home).getParcelableExtra("screenData", WebActivity.WebScreenData.class);
        assertEquals(url, data.getUrl());
        assertEquals(title, data.getTitle());
    }

    /** The one web page that home opened since last asked, or null. */
    private static Intent startedPage(MainActivity home) {
        Intent page = null;
        // Drains every start recorded since the last call and ignores activities other than
        // `WebActivity`. It fails if two web pages were started.
        for (Intent started = shadowOf(home).getNextStartedActivity(); started != null; started = shadowOf(home).getNextStartedActivity()) {
            if (WebActivity.class.getName().equals(started.getComponent().getClassName())) {
                assertNull("a second page opened", page);
                page = started;
            }
        }
        return page;
    }

    /** A web-link push as Firebase hands it to the app's FCMService; the notification it shows. */
    private static Notification push(String url, String title) throws InterruptedException {
        // The `action` extra carries the `WEB_LINK` JSON with the title and URL; `title`, `body`
        // and `category` are separate message fields.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "1234567890").putExtra("google.message_id", "0:" + UUID.randomUUID())
                .putExtra("action", "{\"type\":\"WEB_LINK\",\"meta\":{\"title\":\"" + title + "\",\"url\":\"" + url + "\"}}")
                .putExtra("title", title).putExtra("body", "Have a look").putExtra("category", "PROMOTIONS");
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        // `handleIntent` runs on a separate thread, as Firebase delivers messages off the main
        // thread, and is joined so the notification is posted before it is read.
        Thread worker = new Thread(() -> service.handleIntent(message));
        worker.start();
        worker.join();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        manager.cancelAll();
        // The last notification posted is the one this push made.
        return shown.get(shown.size() - 1);
    }

    private static Intent tapOn(Notification notification) {
        // The intent wrapped in the notification's content `PendingIntent` is what a tap would
        // deliver to home.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    /**
     * Each step sleeps 50 ms of real time, then runs the main looper's tasks due within the next
     * 50 ms.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
