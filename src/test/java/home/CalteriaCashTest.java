package home;

import static login.LoginTest.shownDialog;
import static start.Screens.settle;
import static start.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.waitFor;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.datasource.ServiceLauncher;

import com.calteria.activities.CalteriaCashHelpActivity;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;
import com.calteria.utils.FirebaseDatabaseUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.calteria.dunzocashpage.referral.CalteriaCashPageFragment;
import in.calteria.home.CalteriaCashBottomSheetDialog;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.TAB;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Calteria Cash tab of the home screen: its badge and the page the server sends for the user,
 * with the terms page it links and the user's referral code, whose use by a friend the balance shows; a
 * credit the server puts in the user's live config shows the cash-added sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class CalteriaCashTest extends SignedInHome {

    @Test
    public void calteriaCashTabShowsTheServersPageAndItsTerms() throws Exception {
        MainActivity home = openHomeAfterLogin();
        // A user who never opened the tab sees the server's badge on it.
        waitFor(() -> "NEW".contentEquals(((TextView) home.findViewById(R.id.calteriaCashBadgeTextNew)).getText()));
        assertEquals("NEW", ((TextView) home.findViewById(R.id.calteriaCashBadgeTextNew)).getText().toString());
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(TAB.FOURTH_TAB.getId());
        settle(2000);
        Fragment cash = fragment(home, TAB.FOURTH_TAB);
        assertTrue(String.valueOf(cash), cash instanceof CalteriaCashPageFragment);
        // A new user's balance is empty: the server sends its no-cash card.
        waitFor(() -> text(cash.getView()).contains("No Calteria Cash yet") && text(cash.getView()).contains("How it works"));
        String shown = text(cash.getView());
        assertTrue(shown, shown.contains("No Calteria Cash yet") && shown.contains("How it works"));
        assertEquals(View.GONE, home.findViewById(R.id.calteriaCashBadgeNew).getVisibility());

        cash.getView().findViewById(R.id.noCalteriaCashTnC).performClick();
        settle(300);
        Intent help = shadowOf(home).getNextStartedActivity();
        assertEquals(CalteriaCashHelpActivity.class.getName(), help.getComponent().getClassName());
        CalteriaCashHelpActivity terms = Robolectric.buildActivity(CalteriaCashHelpActivity.class, help).setup().get();
        settle(300);
        String page = text(terms.getWindow().getDecorView());
        assertTrue(page, page.contains("How Calteria Cash works") && page.contains("Calteria Cash is applied at checkout"));
    }

    @Test
    public void theCashPageGivesTheUsersReferralCodeToCopyAndShare() throws Exception {
        MainActivity home = openHomeAfterLogin();
        BottomNavigationView tabs = home.findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(TAB.FOURTH_TAB.getId());
        settle(2000);
        View page = fragment(home, TAB.FOURTH_TAB).getView();
        // The code's card is the second one, below the balance card.
        RecyclerView cards = page.findViewById(R.id.widgetsRecyclerView);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 1);
        cards.scrollToPosition(1);
        settle(300);
        String code = ((TextView) page.findViewById(R.id.referralCodeTextView)).getText().toString();
        assertTrue(text(page), code.startsWith("CAL") && text(page).contains("Invite friends"));

        page.findViewById(R.id.copyToClipBoardImageView).performClick();
        settle(300);
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // No WhatsApp on this phone: the share row offers the other apps only.
        assertEquals(View.GONE, page.findViewById(R.id.whatsAppContainer).getVisibility());
        page.findViewById(R.id.moreOptionsContainer).performClick();
        settle(300);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void aFriendSigningUpWithTheUsersCodeCreditsTheUsersBalance() throws Exception {
        RecyclerView cards = openCalteriaCashTab(openHomeAfterLogin());
        cards.scrollToPosition(1);
        settle(300);
        String code = ((TextView) cards.findViewById(R.id.referralCodeTextView)).getText().toString();

        // A friend applies it (another phone's request to the same server); the user's page then shows the credit.
        HttpURLConnection apply = (HttpURLConnection) new URL(backend.url()
                + "/api/gateway/proxy/espresso/v2/acme_cash/user/apply_referral_code/").openConnection();
        apply.setRequestMethod("POST");
        apply.setDoOutput(true);
        String friend = "friend-" + UUID.randomUUID();
        apply.setRequestProperty("Authorization", "JWT " + friend);
        apply.setRequestProperty("userId", friend);
        apply.getOutputStream().write(("{\"referralCode\": \"" + code + "\"}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, apply.getResponseCode());
        String shown = text(openCalteriaCashTab(openHomeAfterLogin()));
        assertTrue(shown, shown.contains("Your Calteria Cash balance") && shown.contains("\u20b9" + 50)
                && !shown.contains("No Calteria Cash yet"));
    }

    @Test
    public void theCashPageStillShowsItsCardsAfterThePhoneIsTurned() throws Exception {
        ActivityController<MainActivity> home = homeAfterLogin();
        openCalteriaCashTab(home.get());
        // Turning the phone re-creates home and its Cash page from their saved state.
        home.recreate();
        settle(2000);
        String shown = text(fragment(home.get(), TAB.FOURTH_TAB).getView());
        assertTrue(shown, shown.contains("No Calteria Cash yet") && shown.contains("How it works"));
    }

    @Test
    public void aCashCreditInTheUsersLiveConfigShowsTheCashAddedSheetOnHome() throws Exception {
        // What the splash starts after its config sync (SplashViewModel), with the provider the stand-in's config
        // names (ConfigUpdater saves its sync-API flag) and the Firebase sign-in the OTP answer carries.
        SharedPreferences.Editor editor = ConfigPreferences.INSTANCE.getPreferencesEditor();
        ConfigPreferences.INSTANCE.setSyncApiEnabled(editor, false);
        editor.apply();
        AppPreferences.getInstance().setFirebaseData("{\"firebase\": {\"userProject\": {\"fbAuthToken\": \"" + UUID.randomUUID()
                + "\", \"android\": {\"apiKey\": \"k-1\", \"googleAppID\": \"1:1:android:1\"}}}}");
        ServiceLauncher.start();
        MainActivity home = openHomeAfterLogin();

        // The server credits the user: their config in Firebase gets a newer version with the credit.
        long now = System.currentTimeMillis();
        Map<String, Object> cash = new HashMap<>();
        cash.put("data", Map.of("title", "Calteria Cash added", "description", "A friend used your referral code",
                "buttonTitle", "Start shopping", "expirytime", "30 days"));
        cash.put("last_updated", now);
        FirebaseDatabaseUtils.getDefaultDatabase().getReference("appConfig/user/" + AppPreferences.getInstance().getUserId())
                .setValue(Map.of("configLastUpdatedTime", now, "calteriaCashDiscount", cash), null);
        // Home's notification-permission sheet may open over it.
        Dialog sheet = until(() -> shownDialog(R.id.tapToOrderButton), "cash sheet");
        assertTrue(String.valueOf(sheet), sheet instanceof CalteriaCashBottomSheetDialog);
        String shown = text(sheet.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Calteria Cash added") && shown.contains("A friend used your referral code"));
    }
}
