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

import com.calteria.utils.AppPreferences;
import com.calteria.utils.BaseUrlProvider;

import in.calteria.freshChat.FreshChatABDecider;
import in.calteria.freshbot.FreshbotSourceType;
import in.calteria.freshbot.freshbotweb.FreshBotWebViewHelper;
import in.calteria.freshbot.freshbotweb.FreshbotWebActivity;
import in.calteria.freshbot.ui.FreshbotChannelActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import start.BackendTest;

/** Support for an order: the support page lists the order's chat channel from the backend; a channel opens the bot page, signed in. */
@RunWith(RobolectricTestRunner.class)
public class FreshbotTest extends BackendTest {
    private String token;

    @Before
    public void signedInUser() {
        token = "JWT " + UUID.randomUUID();
        AppPreferences.getInstance().setUserAuthToken(token);
        AppPreferences.getInstance().setUserId("u-4821");
    }

    @Test
    public void anOrdersChannelOpensItsBotPage() throws Exception {
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // The order screens' help action (TaskTrackingActivity, OrderDetailsNavigation).
        FreshChatABDecider.Companion.showFreshChatFAQ("T-401", order, FreshbotSourceType.TrackOrderPageLoad);
        FreshbotChannelActivity support = Robolectric.buildActivity(FreshbotChannelActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        View[] row = new View[1];
        waitFor(() -> (row[0] = find(support.getWindow().getDecorView(), "Help with order T-401")) != null);
        View item = row[0];
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        waitFor(() -> shadowOf(support).peekNextStartedActivity() != null);

        WebView page = open(shadowOf(support).getNextStartedActivity());
        ShadowWebView shown = shadowOf(page);
        assertEquals(BaseUrlProvider.getServerBaseUrl() + "/api/gateway/proxy/espresso/v1/freshchat/bot/get_bot_page/"
                + "?support_flow=TASK_LEVEL_SUPPORT&find_flow=false&is_reopen=false&channel_id=ch-T-401&task_id=T-401",
                shown.getLastLoadedUrl());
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
        WebView page = FreshBotWebViewHelper.INSTANCE.getWebView();
        assertTrue(page != null && page.getParent() != null && ((View) page.getParent()).getRootView() == bot.getWindow().getDecorView());
        return page;
    }

    interface Check {
        boolean ok();
    }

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

    private static View find(View view, String wanted) {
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
