/*
 * Opens order support and the bot web page under Robolectric against the test backend. One test
 * walks from home's Orders tab to a completed order's details, taps help, finds the order's
 * channel row on the support page, and checks the bot page's URL and auth header. The other opens
 * account-level help with no order and checks the URL's flags. The helper open builds the started
 * bot activity and returns the shared web view. The helpers waitFor and find poll the main looper
 * and search view trees for text.
 */
package help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.OrderRoutes;

import com.calteria.user.R;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.BaseUrlProvider;

import in.calteria.freshChat.FreshChatABDecider;
import in.calteria.freshbot.freshbotweb.FreshBotWebViewHelper;
import in.calteria.freshbot.freshbotweb.FreshbotWebActivity;
import in.calteria.freshbot.ui.FreshbotChannelActivity;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.revampedorderdetails.activities.OrderDetailsActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import home.SignedInHome;

import orders.OrderHistoryTest;

import start.BackendTest;
import start.Screens;

/** Support for an order (its details' help, reached from home's Orders tab): the support page lists the order's chat channel from the backend; a channel opens the bot page, signed in. */
@RunWith(RobolectricTestRunner.class)
public class FreshbotTest extends BackendTest {
    /**
     * The auth token stored at sign-in. The bot page must send it as its Authorization header.
     */
    private String token;

    @Before
    public void signedInUser() {
        OrderHistoryTest.signIn();
        token = AppPreferences.getInstance().getUserAuthToken();
    }

    @Test
    public void anOrdersChannelOpensItsBotPage() throws Exception {
        // A past order, opened from home's Orders tab: its details' help action.
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "COMPLETED", "Delivered at 6:40 pm");
        MainActivity home = SignedInHome.openHomeAfterLogin();
        OrderHistoryTest.rowOf(Screens.shown(SignedInHome.openOrdersTab(home), "Groceries from Fresh Mart")).performClick();
        Activity order = Robolectric.buildActivity(OrderDetailsActivity.class, OrderHistoryTest.nextScreen(home)).setup().get();
        OrderHistoryTest.waitForText(order, "Delivered at 6:40 pm");
        TextView help = order.findViewById(R.id.tv_help);
        assertEquals("Help", help.getText().toString());
        help.performClick();
        FreshbotChannelActivity support = Robolectric.buildActivity(FreshbotChannelActivity.class,
                OrderHistoryTest.nextScreen(order)).setup().get();
        View[] row = new View[1];
        waitFor(() -> (row[0] = find(support.getWindow().getDecorView(), "Help with order " + taskId)) != null);
        View item = row[0];
        // Climbs from the matched text to the direct child of the RecyclerView, the row whose
        // click opens the bot page.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        waitFor(() -> shadowOf(support).peekNextStartedActivity() != null);

        WebView page = open(shadowOf(support).getNextStartedActivity());
        ShadowWebView shown = shadowOf(page);
        // The expected URL is the server base URL plus a fixed path. The order flow sets
        // find_flow=false and passes channel "ch-" plus the task id, along with the task id
        // itself.
        assertEquals(BaseUrlProvider.getServerBaseUrl() + "/api/gateway/proxy/espresso/v1/freshchat/bot/get_bot_page/"
                + "?support_flow=TASK_LEVEL_SUPPORT&find_flow=false&is_reopen=false&channel_id=ch-" + taskId + "&task_id=" + taskId,
                shown.getLastLoadedUrl());
        // The header must equal the stored token as it is, with nothing added.
        assertEquals(token, shown.getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void accountHelpFindsItsChannelOnTheBotPage() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Help with no order (AppNavigator, order listing): the bot page finds the channel itself.
        FreshChatABDecider.Companion.openFreshConversations(null, home, null, null);
        String url = shadowOf(open(shadowOf(home).getNextStartedActivity())).getLastLoadedUrl();
        assertTrue(url, url.endsWith("?support_flow=GLOBAL_LEVEL_SUPPORT&find_flow=true&is_reopen=false"));
        assertFalse(url, url.contains("channel_id"));
    }

    /** The bot page as started; returns the web view it shows. */
    private static WebView open(Intent toBotPage) throws Exception {
        assertEquals(FreshbotWebActivity.class.getName(), toBotPage.getComponent().getClassName());
        FreshbotWebActivity bot = Robolectric.buildActivity(FreshbotWebActivity.class, toBotPage).setup().get();
        idle();
        // The web view comes from the helper rather than from the activity's layout. The check
        // below proves it is attached inside this bot activity's window.
        WebView page = FreshBotWebViewHelper.INSTANCE.getWebView();
        assertTrue(page != null && page.getParent() != null && ((View) page.getParent()).getRootView() == bot.getWindow().getDecorView());
        return page;
    }

    interface Check {
        boolean ok();
    }

    /**
     * Polls up to 200 times, sleeping 50 ms and running 50 ms of main-looper time each round, then
     * checks once more, so a timeout fails.
     */
    private static void waitFor(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.ok(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(check.ok());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * wanted string, or null if none matches.
     */
    private static View find(View view, String wanted) {
        // contentEquals compares character by character, so styled text still matches plain text.
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
