/*
 * Robolectric tests that check which web pages the about page's rows and pick-up & drop's terms
 * link open, after a sign-in and config sync supply the page addresses. openAbout reaches the
 * about page from the profile, and clickRow taps its menu rows by adapter position and returns the
 * intent that was started, or null. The started intent is built into its screen, and the WebView's
 * last URL is fetched over HTTP by titleOfPage, so the check compares the served page's title
 * instead of a fixed address.
 */
package olderscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.activities.AboutCalteriaActivity;
import com.calteria.activities.WebPageActivity;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.PreferencesKotlinUtils;

import in.calteria.pnd.PnDActivity;
import in.calteria.pnd.tnc.WebActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import home.SignedInHome;

import pnd.PickUpDropTest;

import settings.ProfileSettingsTest;

import start.BackendTest;

/**
 * The about page's rows open the app's web page screen on the pages the app config names; pick-up &
 * drop's terms link opens the page that the global config names.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends BackendTest {

    @Test
    public void theTermsRowShowsTheConfiguredTermsPageUnderItsTitle() throws Exception {
        SignedInHome.signIn();
        configSyncedAsAtSignIn();
        AboutCalteriaActivity about = openAbout();
        // Position 0 of the about menu is the terms row; position 1 is the privacy row, which the
        // empty-config test clears.
        Intent toPage = clickRow(about, 0);
        assertEquals(WebPageActivity.class.getName(), toPage.getComponent().getClassName());

        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, toPage).setup().get();
        assertEquals(about.getString(R.string.terms_and_conditions),
                ((TextView) page.findViewById(R.id.simpl_toolbar_title_new)).getText().toString());
        WebView web = page.findViewById(R.id.web_page_web_view);
        // Whatever address the config gives, the page served there must carry this title.
        assertEquals("Terms and conditions", titleOfPage(shadowOf(web).getLastLoadedUrl()));
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Back with no in-page history leaves the screen.
        page.onBackPressed();
        // With no page history to go back through, back finishes the screen.
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePickUpAndDropTermsLinkOpensTheConfiguredTermsPage() throws Exception {
        SignedInHome.signIn();
        configSyncedAsAtSignIn();
        PnDActivity pnd = PickUpDropTest.openAfterTheIntroduction().get();
        TextView terms = pnd.findViewById(R.id.counterText);
        assertEquals("By placing the order, you agree to the pick-up & drop terms", terms.getText().toString());
        Spanned text = (Spanned) terms.getText();
        // The link is a ClickableSpan inside the text; calling its onClick with the TextView does
        // what a tap on it would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(terms);
        Intent toPage = shadowOf(pnd).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), toPage.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, toPage).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals("Pick up and drop terms", titleOfPage(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void aRowWhoseConfigHasNoPageOpensNothing() throws Exception {
        SignedInHome.signIn();
        configSyncedAsAtSignIn();
        SharedPreferences.Editor config = PreferencesKotlinUtils.INSTANCE.getSharedPreferences().edit();
        // An empty privacy address is written and committed before the about page is built, so the
        // page reads it when it opens.
        ConfigPreferences.INSTANCE.setPrivacyUrl(config, "");
        config.commit();
        AboutCalteriaActivity about = openAbout();
        // With no address the privacy row starts nothing, so clickRow returns null.
        assertNull(clickRow(about, 1));
        // The about and contact rows need no config.
        assertEquals(WebPageActivity.class.getName(), clickRow(about, 3).getComponent().getClassName());
    }

    @Test
    public void aPageWithoutAnAddressOrWithAnAppLinkClosesAtOnce() {
        // An empty address makes the screen finish during setup, without starting anything.
        Intent empty = new Intent().putExtras(WebPageActivity.createArgs("", "Terms"));
        assertTrue(Robolectric.buildActivity(WebPageActivity.class, empty).setup().get().isFinishing());

        // A non-web scheme is handed on to another activity with the same data string and the
        // screen finishes; the WebView never loads it.
        Intent appLink = new Intent().putExtras(WebPageActivity.createArgs("shopfast://store/12", "Offer"));
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, appLink).setup().get();
        assertTrue(page.isFinishing());
        assertEquals("shopfast://store/12", shadowOf(page).getNextStartedActivity().getDataString());
        assertNull(shadowOf((WebView) page.findViewById(R.id.web_page_web_view)).getLastLoadedUrl());
    }

    /** The title of the HTML page at the address, as the backend serves it. */
    private static String titleOfPage(String url) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // Anything but 200 with an HTML body fails here, before the title is read.
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType(), page.getContentType().startsWith("text/html"));
        try (InputStream body = page.getInputStream()) {
            String html = new String(body.readAllBytes(), StandardCharsets.UTF_8);
            // The title starts 7 characters after the start of "<title>", the length of that tag;
            // a page without both tags makes substring throw, failing the test.
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }

    /** The profile's terms row (ProfileAdapter), from home's profile button: the about page it opens. */
    private static AboutCalteriaActivity openAbout() throws InterruptedException {
        Intent intent = ProfileSettingsTest.clickRow(ProfileSettingsTest.openProfile(), R.string.settings_tnc);
        assertEquals(AboutCalteriaActivity.class.getName(), intent.getComponent().getClassName());
        AboutCalteriaActivity about = Robolectric.buildActivity(AboutCalteriaActivity.class, intent).setup().get();
        // Runs what setup queued on the main looper, so the about menu is filled before clickRow
        // looks for its rows.
        shadowOf(Looper.getMainLooper()).idle();
        return about;
    }

    private static Intent clickRow(AboutCalteriaActivity about, int position) {
        RecyclerView rows = about.findViewById(R.id.recycle_menu);
        // Measure and layout at 1080 by 1920 make the RecyclerView bind its rows;
        // findViewHolderForAdapterPosition gives null for a position that was not bound, and the
        // click below would then throw.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(about).getNextStartedActivity();
    }
}
