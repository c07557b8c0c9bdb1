package settings;

import static start.Screens.screenAfterRestart;
import static start.Screens.settle;
import static start.Screens.until;
import static start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import backend.HelpRoutes;
import backend.SettingsRoutes;

import com.calteria.activities.AboutCalteriaActivity;
import com.calteria.activities.SavedCardsActivity;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.useronboarding.activities.OnBoardingActivity;
import com.calteria.utils.AppPreferences;
import com.freshchat.consumer.sdk.Freshchat;

import help.FreshChatRestoreIdTest;

import home.SignedInHome;

import in.calteria.freshChat.FreshChatRestoreIdService;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.TAB;
import in.calteria.profile.AccountSettingsActivity;
import in.calteria.profile.ProfileActivity;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import login.LoginTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.BackendTest;

/**
 * The settings rows of a signed-in user's profile page: account settings with the server's page (back on
 * its deletion confirm page leads to the reasons page, and on the reasons page to account settings),
 * the saved cards (listed and deleted on the server), and the terms page, whose logout hands the chat over to
 * the next user.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest extends BackendTest {

    @Before
    public void signedInUser() throws Exception {
        // What the OTP sign-in stores on success (AuthUtils.setInfoAfterVerification, saveDataAndLoadHome).
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId(Long.toString(System.nanoTime()));
        session.setPhoneNumber("9876543210");
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
    }

    @Test
    public void accountSettingsShowsTheServersPageAndLeadsToAccountDeletion() throws Exception {
        Activity settings = open(clickRow(openProfile(), R.string.account_settings), AccountSettingsActivity.class);
        until(() -> text(settings.getWindow().getDecorView()).contains("Delete account") ? settings : null, "the server's page");
        String shown = text(settings.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Account settings") && shown.contains("Delete account"));
        ((View) withText(settings.getWindow().getDecorView(), "Delete account").getParent()).performClick();
        until(() -> text(settings.getWindow().getDecorView()).contains("I don't use the app") ? settings : null, "the deletion page");
        assertEquals(R.id.accountDeletionPageFragment, destination(settings));
        shown = text(settings.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Why do you want to leave?") && shown.contains("I don't use the app"));
    }

    @Test
    public void backOnTheDeletionConfirmPageReturnsToTheReasonsPage() throws Exception {
        // The signed-in user starts the app from the launcher, which opens home, and goes on to the profile.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, screenAfterRestart()).setup().get();
        settle(2000);
        Activity settings = open(clickRow(openProfile(home), R.string.account_settings), AccountSettingsActivity.class);
        // The page's back arrow, then the system's back key, each lead from the confirm page back to the reasons.
        confirmPage(reasonsFrom(settings)).findViewById(R.id.toolbarNav).performClick();
        reasonsPage(settings);
        confirmPage(settings).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        reasonsPage(settings);
        assertFalse(settings.isFinishing());
    }

    @Test
    public void backOnTheDeletionReasonsPageReturnsToAccountSettings() throws Exception {
        Activity settings = open(clickRow(openProfile(), R.string.account_settings), AccountSettingsActivity.class);
        // The reasons page's Back button, then the system's back key, each lead back to account settings, whose
        // Delete account opens the reasons page again.
        reasonsFrom(settings).findViewById(R.id.button).performClick();
        reasonsFrom(settings).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        reasonsFrom(settings);
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aReasonTappedTwiceOpensOneConfirmPageWhoseBackReturnsToTheReasonsPage() throws Exception {
        Activity settings = open(clickRow(openProfile(), R.string.account_settings), AccountSettingsActivity.class);
        // The same reason tapped again before the page changes: one confirm page, and its back leads to the reasons.
        View reason = reason(reasonsFrom(settings));
        reason.performClick();
        reason.performClick();
        confirmShown(settings);
        settle(500);
        assertEquals(R.id.confirmAccountDeletion, destination(settings));
        settings.findViewById(R.id.toolbarNav).performClick();
        reasonsPage(settings);
        assertEquals(R.id.accountDeletionPageFragment, destination(settings));
    }

    /** Account settings' Delete account, tapped once the page shows (not the reasons page): the reasons page. */
    private static Activity reasonsFrom(Activity settings) throws InterruptedException {
        ((View) until(() -> text(settings.getWindow().getDecorView()).contains("Why do you want to leave?") ? null
                : withText(settings.getWindow().getDecorView(), "Delete account"), "account settings").getParent()).performClick();
        reasonsPage(settings);
        return settings;
    }

    /** Waits for the reasons page, without the confirm page's feedback field. */
    private static void reasonsPage(Activity settings) throws InterruptedException {
        until(() -> settings.findViewById(R.id.feedbackInput) == null
                && text(settings.getWindow().getDecorView()).contains("Why do you want to leave?") ? settings : null, "the reasons page");
    }

    /** The reason "I don't use the app" tapped on the reasons page: the confirm page. */
    private static Activity confirmPage(Activity settings) throws InterruptedException {
        reason(settings).performClick();
        return confirmShown(settings);
    }

    /** Waits for the confirm page, with its feedback field. */
    private static Activity confirmShown(Activity settings) throws InterruptedException {
        return until(() -> settings.findViewById(R.id.feedbackInput) != null ? settings : null, "the confirm page");
    }

    /** The id of the account settings' current page in its navigation graph. */
    private static int destination(Activity settings) {
        return Navigation.findNavController(settings, R.id.nav_host_fragment_container).getCurrentDestination().getId();
    }

    /** The reasons page's row "I don't use the app". */
    private static View reason(Activity settings) throws InterruptedException {
        View reason = until(() -> withText(settings.getWindow().getDecorView(), "I don't use the app"), "the reason");
        while (reason.getId() != R.id.contentLayout) {
            reason = (View) reason.getParent();
        }
        return reason;
    }

    @Test
    public void savedCardsAreListedAndADeletedCardIsGoneFromTheServer() throws Exception {
        // Two cards that the user's card payments saved on the gateway.
        SettingsRoutes.saveCard(AppPreferences.getInstance().getUserId(), "4111111111111111", "Asha Rao", "04", "2031");
        SettingsRoutes.saveCard(AppPreferences.getInstance().getUserId(), "5555555555554444", "Asha Rao", "11", "2030");
        SavedCardsActivity cards = open(clickRow(openProfile(), R.string.saved_cards), SavedCardsActivity.class);
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 ? list : null, "the saved cards");
        assertEquals("two cards and the footer", 3, laidOut(list).getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteButton).performClick();
        settle(200);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> list.getAdapter().getItemCount() == 2 ? list : null, "the card deleted");
        assertEquals(2, list.getAdapter().getItemCount());
        // Opened again, the list is the server's.
        SavedCardsActivity again = Robolectric.buildActivity(SavedCardsActivity.class,
                new Intent(cards, SavedCardsActivity.class).putExtra("EXTRA_PAYMENT_MODE", false)).setup().get();
        RecyclerView listed = again.findViewById(R.id.recyclerView);
        until(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() > 1 ? listed : null, "the saved cards");
        assertEquals(2, listed.getAdapter().getItemCount());
    }

    @Test
    public void termsRowOpensTheAboutPageWhoseMenuLogsOut() throws Exception {
        configSyncedAsAtSignIn();
        Activity about = open(clickRow(openProfile(), R.string.settings_tnc), AboutCalteriaActivity.class);
        String shown = text(about.getWindow().getDecorView());
        assertTrue(shown, shown.contains(about.getString(R.string.settings_tnc))
                && shown.contains(about.getString(R.string.privacy_policy))
                && shown.contains(about.getString(R.string.contact_us)));
        // The toolbar menu's Logout ends the session and opens onboarding.
        shadowOf(about).getOptionsMenu().performIdentifierAction(R.id.logout, 0);
        settle(500);
        assertTrue(TextUtils.isEmpty(AppPreferences.getInstance().getUserAuthToken()));
        assertEquals(OnBoardingActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterALogoutTheNextUsersHomeSendsThatUsersOwnChatRestoreId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        configSyncedAsAtSignIn();
        ProfileActivity profile = openProfile();
        // Home set the chat user up for this user, with the restore id the chat SDK made for it.
        String first = Freshchat.getInstance(app).getUser().getRestoreId();
        assertFalse(first.isEmpty());
        // The user logs out from the about page's menu; another signs in on the onboarding that opens.
        Activity about = open(clickRow(profile, R.string.settings_tnc), AboutCalteriaActivity.class);
        shadowOf(about).getOptionsMenu().performIdentifierAction(R.id.logout, 0);
        settle(500);
        Intent home = LoginTest.signIn(LoginTest.onBoarding(shadowOf(about).getNextStartedActivity()), "9876502002");
        while (shadowOf(app).getNextStartedService() != null) {
            // the services started so far
        }
        int sent = HelpRoutes.restoreIds.size();
        // The next user's home sets the chat user up afresh: its restore-id service sends that user's own id.
        Robolectric.buildActivity(MainActivity.class, home).create();
        Intent started = FreshChatRestoreIdTest.restoreIdService(app);
        assertNotNull(started);
        Robolectric.buildService(FreshChatRestoreIdService.class, started).create().startCommand(0, 1);
        until(() -> HelpRoutes.restoreIds.size() > sent ? true : null, "a restore id sent");
        settle(500);
        String second = Freshchat.getInstance(app).getUser().getRestoreId();
        assertNotEquals(first, second);
        assertEquals(List.of(second), HelpRoutes.restoreIds.subList(sent, HelpRoutes.restoreIds.size()));
    }

    /** Home's profile button (HomepageFragment), tapped: the profile it opens, with the list the page shows. */
    public static ProfileActivity openProfile() throws InterruptedException {
        return openProfile(SignedInHome.openHomeAfterLogin());
    }

    /** The profile opened from the given home's profile icon. */
    public static ProfileActivity openProfile(MainActivity home) throws InterruptedException {
        SignedInHome.fragment(home, TAB.FIRST_TAB).requireView().findViewById(R.id.profileIcon).performClick();
        settle(600);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        settle(500);
        return profile;
    }

    /** Clicks the profile row with the given title and returns the intent it starts. */
    public static Intent clickRow(ProfileActivity profile, int title) throws InterruptedException {
        RecyclerView rows = laidOut(profile.findViewById(R.id.profile_recycler_view));
        View row = withText(rows, profile.getString(title));
        assertNotNull("no row " + profile.getString(title) + " in" + text(rows), row);
        while (row.getId() != R.id.rowLayout) {
            row = (View) row.getParent();
        }
        row.performClick();
        settle(200);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) throws InterruptedException {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(1500);
        return activity;
    }

    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static String text(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append('\n').append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
