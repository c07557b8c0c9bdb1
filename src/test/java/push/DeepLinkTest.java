/*
 * Drives three routes a deep link can take into the app under Robolectric: a Firebase data message
 * handed straight to FCMService, a DeepLinkAction run by the performer that ActionPerformerModule
 * builds, and an ACTION_VIEW intent sent to DeepLinkingActivity. Each test checks what
 * Robolectric's shadows recorded, such as the posted notification and the intent it wraps, the
 * next activity a screen started, and an activity's result code. The tests hand state from step to
 * step through the intents the shadows return. In the second test the state also passes through
 * the CalteriaPreferences singleton, which is cleared before that test's second half.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;


import com.calteria.activities.DeepLinkingActivity;
import com.calteria.broadcasts.FCMService;
import com.calteria.pojo.Addresses;
import com.calteria.utils.CalteriaPreferences;

import in.calteria.di.ActionPerformerModule;
import in.calteria.home.action.DeepLinkAction;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.splashScreen.ui.LauncherActivity;
import in.calteria.splashScreen.ui.SplashActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendTest;

/**
 * Links the app routes: a pushed web link opens home with its page, a link tapped in the app goes to the
 * deep-link router, which keeps it for home, and a link from outside starts the app with it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends BackendTest {

    @Test
    public void aPushedWebLinkOpensHomeWithItsPage() throws InterruptedException {
        // The random suffix makes the URL unique, so the extras compared below can only have come
        // from this message.
        String url = "https://example.org/offers/" + UUID.randomUUID();
        // The intent is built as Firebase delivers it: the RECEIVE action with a sender and a
        // message id, then the payload as string extras. The action extra is a JSON string whose
        // WEB_LINK type and meta title and url are what the tap intent must carry.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "1234567890").putExtra("google.message_id", "0:" + UUID.randomUUID())
                .putExtra("action", "{\"type\":\"WEB_LINK\",\"meta\":{\"title\":\"Offers\",\"url\":\"" + url + "\"}}")
                .putExtra("title", "New offers").putExtra("body", "Have a look").putExtra("category", "PROMOTIONS");
        // Building and creating the service runs its onCreate, so handleIntent is called on a
        // service that is fully set up.
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        // handleIntent runs off the main thread, as it does when Firebase calls it. join makes the
        // test wait until it returns before the notifications are read.
        Thread worker = new Thread(() -> service.handleIntent(message));
        worker.start();
        worker.join();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) needs at least one posted notification. If the service posted none, this throws
        // before any assertion runs.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New offers", notification.extras.getString(Notification.EXTRA_TITLE));

        // The tap opens home, which opens the link's page over itself (MainActivity.handleIntentExtras).
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(url, tap.getStringExtra("webLinkUrl"));
        assertEquals("Offers", tap.getStringExtra("webLinkTitle"));
        // The default is false, so a missing extra fails the check instead of passing.
        assertTrue(tap.getBooleanExtra("IS_COMING_FROM_NOTIFICATION", false));
    }

    @Test
    public void aLinkTappedInTheAppIsKeptForHomeAndABlankOneIsRefused() {
        // A screen performs a tapped widget's action with the performer its Dagger module builds.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The performer is built for the "home_page_load" page, with the screen, a null third
        // argument and empty Addresses. The action's URL carries two query parameters, page and
        // store_id.
        new ActionPerformerModule("home_page_load", screen, null, new Addresses()).actionPerformer().perform(
                new DeepLinkAction("DEFAULT", "calteria://open?page=store&store_id=s-42", "Store", DeepLinkAction.TYPE), null, null);
        // The performer does not open the page itself: it starts DeepLinkingActivity from the
        // screen, and the shadow records that intent.
        Intent toRouter = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeepLinkingActivity.class.getName(), toRouter.getComponent().getClassName());
        // The recorded intent is fed to a real router, so the router reads exactly the extras the
        // performer put on it.
        Activity router = Robolectric.buildActivity(DeepLinkingActivity.class, toRouter).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(router).getResultCode());
        // The router keeps the link's query parameters as a JSON object: page=store and
        // store_id=s-42 become {"page":"store","store_id":"s-42"}.
        assertEquals("{\"page\":\"store\",\"store_id\":\"s-42\"}", CalteriaPreferences.getInstance().getLocalDeepLink());

        // Clearing first means the null check below shows that the blank link stored nothing,
        // instead of finding the value left by the first half.
        CalteriaPreferences.getInstance().clearLocalDeepLink();
        // This is a copy of the router intent with the URL extra replaced by a single space, which
        // the router answers with RESULT_CANCELED.
        Intent blank = new Intent(toRouter).putExtra(DeepLinkingActivity.EXTRA_DEEP_LINK_URL, " ");
        Activity refused = Robolectric.buildActivity(DeepLinkingActivity.class, blank).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
        assertNull(CalteriaPreferences.getInstance().getLocalDeepLink());
    }

    @Test
    public void aLinkFromOutsideStartsTheAppWithIt() throws InterruptedException {
        String link = "calteria://open?page=orders";
        // The link arrives as the intent's data, not as an extra, the way another app or a browser
        // sends a VIEW intent.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkingActivity.class);
        Activity router = Robolectric.buildActivity(DeepLinkingActivity.class, view).setup().get();
        // A link from outside is not kept in preferences here: the router hands it on to
        // LauncherActivity.
        Intent toLauncher = shadowOf(router).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), toLauncher.getComponent().getClassName());

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, toLauncher).setup().get();
        Intent toSplash = null;
        // LauncherActivity starts the splash screen later, not during setup. Each pass sleeps 50
        // ms of real time so background threads can progress, then runs 50 ms of main-looper
        // tasks. After 100 passes (about 5 s) toSplash is still null, and the check below throws.
        for (int i = 0; i < 100 && toSplash == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            toSplash = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());
        // The link reaches the splash screen unchanged, as its DEEPLINK_URL extra.
        assertEquals(link, toSplash.getStringExtra(SplashActivity.DEEPLINK_URL));
    }
}
