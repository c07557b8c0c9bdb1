/*
 * Each test opens MainActivity for the user signed in by SignedInHome, against a backend started
 * before it and closed after it, and waits with waitFor or settle for the server's answer. It then
 * checks what home shows through text(), or what it started through Robolectric's shadows of the
 * activity, application and notification manager. The push test builds its intent through
 * FCMService, the posted notification and NotificationListenerActivity, in that order. The error
 * test closes the backend before opening home, then starts another one and points the app at it
 * before tapping retry.
 */
package home;

import static start.Screens.settle;
import static start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.waitFor;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.StartBackend;

import com.calteria.activities.NotificationListenerActivity;
import com.calteria.broadcasts.FCMService;
import com.calteria.chat.ChatNotificationService;
import com.calteria.pojo.ServerConfigData;
import com.calteria.storelisting.StoreListingActivity;
import com.calteria.user.R;
import com.calteria.utils.BaseUrlProvider;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.calteria.dunzocashpage.referral.CalteriaCashPageFragment;
import in.calteria.homepage.fragment.HomepageFragment;
import in.calteria.store.StoreActivity;
import in.calteria.store.data.StoreScreenData;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.TAB;
import in.calteria.revampedorderlisting.OrderListingFragment;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The home screen a signed-in user lands on after login: its four tabs, the home page built from
 * the server's answer (its stores and category tiles open their screens), the Orders tab, the tab a push opens, the page's error and retry, and
 * the refresh a phone unlock runs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends SignedInHome {

    @Test
    public void homeShowsTheServersPageAndSwitchesTabs() throws Exception {
        MainActivity home = openHomeAfterLogin();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        assertEquals(4, tabs.getMenu().size());
        assertEquals("Home", tabs.getMenu().getItem(0).getTitle().toString());
        assertEquals("Orders", tabs.getMenu().getItem(2).getTitle().toString());
        assertTrue(fragment(home, TAB.FIRST_TAB) instanceof HomepageFragment);
        // The server placed the page (no GPS fix here) and its popular stores row names the place.
        waitFor(() -> text(fragment(home, TAB.FIRST_TAB).getView()).contains("Stores near 12.93, 77.62"));
        // The assertion repeats the condition waitFor polled, so that a failure prints the page's
        // visible text as its message.
        assertTrue(text(fragment(home, TAB.FIRST_TAB).getView()), text(fragment(home, TAB.FIRST_TAB).getView()).contains("Stores near 12.93, 77.62"));
        // The search bar says what it finds.
        assertEquals("Search grocery, food, pharmacy", ((TextView) home.findViewById(R.id.homeSearchBar)).getText().toString());

        // Selecting the item on the bottom bar switches tabs the way a user's tap does; the settle
        // gives the switch time before its fragments are checked.
        tabs.setSelectedItemId(TAB.THIRD_TAB.getId());
        settle(500);
        assertTrue(fragment(home, TAB.THIRD_TAB) instanceof OrderListingFragment);
        assertTrue(fragment(home, TAB.THIRD_TAB).isVisible());
        // Home's fragment is still found by its tag after the switch, so the switch hides it
        // rather than removing it.
        assertTrue(fragment(home, TAB.FIRST_TAB).isHidden());
    }

    @Test
    public void aPopularStoreOpensItsPageAndACategoryTileItsStores() throws Exception {
        MainActivity home = openHomeAfterLogin();
        // tapOnHome clicks the parent of the view showing the text and returns the next activity
        // home started, so a tap that starts nothing gives null here.
        Intent store = tapOnHome(home, "Store grocery-2");
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        // The address tag is the service area the server placed the page in, since there is no GPS
        // fix, and the store's screen data carries it along.
        StoreScreenData page = store.getParcelableExtra("STORE_SCREEN_DATA");
        assertEquals("grocery-2", page.getDzid());
        assertEquals("Service area", page.getTaskSession().getSelectedAddress().getTag());

        Intent stores = tapOnHome(home, "Grocery");
        assertEquals(StoreListingActivity.class.getName(), stores.getComponent().getClassName());
        // The listing is built from the very intent home started, so it loads with the extras home
        // put in it.
        StoreListingActivity listing = Robolectric.buildActivity(StoreListingActivity.class, stores).setup().get();
        waitFor(() -> text(listing.getWindow().getDecorView()).contains("Store grocery-1") && text(listing.getWindow().getDecorView()).contains("Store grocery-2"));
        String shown = text(listing.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Store grocery-1") && shown.contains("Store grocery-2"));
    }

    @Test
    public void unlockingThePhoneOnHomeRestartsTheChatListeners() throws Exception {
        MainActivity home = openHomeAfterLogin();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The loop condition takes one started service on each pass, so the body is empty; once
        // the queue is drained, the next service can only come from the unlock.
        while (app.getNextStartedService() != null) {
            // the services the home's start asked for
        }
        // ACTION_USER_PRESENT is the broadcast Android sends when the phone is unlocked.
        home.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        settle(300);
        Intent chat = app.getNextStartedService();
        assertEquals(ChatNotificationService.class.getName(), chat.getComponent().getClassName());
        // The extra's default is false, so this fails unless home asked the chat service to add
        // all its listeners.
        assertTrue(chat.getBooleanExtra("add_all_chat_listeners", false));
    }

    @Test
    public void theCalteriaCashPushOpensItsTabAndBackReturnsHome() throws Exception {
        // Home is built from the intent the notification's trampoline started, not from the login
        // intent, so the selected tab comes from the push alone.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, cashPushTapped()).setup().get();
        settle(1000);
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        assertEquals(TAB.FOURTH_TAB.getId(), tabs.getSelectedItemId());
        assertTrue(fragment(home, TAB.FOURTH_TAB) instanceof CalteriaCashPageFragment);
        assertTrue(fragment(home, TAB.FOURTH_TAB).isVisible());

        // The first back press from the Cash tab only returns to the Home tab; the second one,
        // from Home, finishes the activity.
        home.onBackPressed();
        settle(500);
        assertEquals(TAB.FIRST_TAB.getId(), tabs.getSelectedItemId());
        assertTrue(fragment(home, TAB.FIRST_TAB).isVisible() && fragment(home, TAB.FOURTH_TAB).isHidden());
        assertTrue(!home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * A push whose action is the cash page, handed to the app's FCMService as Firebase hands it (on the service's
     * worker thread), its notification tapped: the screen the notification's trampoline opens last (on top).
     */
    private static Intent cashPushTapped() throws InterruptedException {
        FCMService service = Robolectric.buildService(FCMService.class).create().get();
        // The data extra is a JSON string whose action name picks the screen, while its title and
        // message become the notification's text.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234567890")
                .putExtra("google.message_id", "0:" + UUID.randomUUID()).putExtra("category", "ORDER_UPDATES")
                .putExtra("data", "{\"action\":{\"name\":\"CALTERIA_CASH_SCREEN\",\"title\":\"Cash added\",\"message\":\"See your balance\"}}");
        // The message is handled on its own thread, as Firebase delivers it; join waits until
        // handling ends, so the notification is posted before it is read.
        Thread worker = new Thread(() -> service.handleIntent(message));
        worker.start();
        worker.join();
        // The settle lets any work the service posted to the main thread run.
        settle(1000);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification is taken; the title check confirms it is the one this push
        // made.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Cash added", shown.extras.getString(Notification.EXTRA_TITLE));
        // The content intent's saved intent is what tapping the notification would deliver, so the
        // trampoline is started with it.
        Activity trampoline = Robolectric.buildActivity(NotificationListenerActivity.class,
                shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        return shadowOf(trampoline).getNextStartedActivity();
    }

    @Test
    public void homePageThatCannotLoadShowsAnErrorAndRetries() throws Exception {
        // The server cannot be reached: the home page shows its error with a retry.
        backend.close();
        // With the backend closed, home's first page request fails.
        MainActivity home = openHomeAfterLogin();
        View page = fragment(home, TAB.FIRST_TAB).getView();
        waitFor(() -> text(page).contains(home.getString(R.string.unknown_error_title)));
        // Checking that no stores row shows makes sure the error is not shown over a partly loaded
        // page.
        assertTrue(text(page), text(page).contains(home.getString(R.string.unknown_error_title)) && !text(page).contains("Stores near"));

        // The app is pointed at the new backend's url before the retry tap, so that the retry's
        // request reaches a server that answers.
        backend = StartBackend.start();
        BaseUrlProvider.setServerConfig(new ServerConfigData(backend.url(), backend.url(), backend.url(), backend.url()));
        // withText finds the view in the page that shows the retry button's text.
        withText(page, home.getString(R.string.unknown_error_action_button_text)).performClick();
        waitFor(() -> text(page).contains("Stores near 12.93, 77.62") && !text(page).contains(home.getString(R.string.unknown_error_title)));
        assertTrue(text(page), text(page).contains("Stores near 12.93, 77.62") && !text(page).contains(home.getString(R.string.unknown_error_title)));
    }
}
