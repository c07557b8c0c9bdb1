package onboarding;

import static login.LoginTest.onBoarding;
import static login.LoginTest.shownDialog;
import static login.LoginTest.signIn;
import static settings.ProfileSettingsTest.clickRow;
import static start.Screens.screenAfterRestart;
import static start.Screens.settle;
import static start.Screens.until;
import static start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.SettingsRoutes;

import com.calteria.user.R;
import com.calteria.utils.AppPreferences;
import com.google.android.material.textfield.TextInputLayout;

import home.SignedInHome;

import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.TAB;
import in.calteria.profile.AccountSettingsActivity;
import in.calteria.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/**
 * A user signed in from the app's start opens the profile's account settings; past the reasons page
 * (settings/ProfileSettingsTest) the user picks a reason, writes feedback,
 * confirms in the pop-up the server's page words, the server deletes the user, and Confirm logs the user
 * out; the same number then signs in as a new user, to whom the deleted user's referral code is unknown.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest extends BackendTest {
    private static final String PHONE = "9876512377";

    @Test
    public void aConfirmedDeletionDeletesTheUserAndConfirmLogsTheUserOut() throws Exception {
        // The user signs in from the app's start, opens the profile from home and its account-settings row.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, signIn(onBoarding(screenAfterRestart()), PHONE)).setup().get();
        settle(2000);
        String userId = AppPreferences.getInstance().getUserId();
        // A card that the user's card payment saved on the gateway, and the user's referral code on the Calteria Cash tab.
        SettingsRoutes.saveCard(userId, "4111111111111111", "Asha Rao", "04", "2031");
        RecyclerView cards = SignedInHome.openCalteriaCashTab(home);
        cards.scrollToPosition(1);
        settle(300);
        String code = ((TextView) cards.findViewById(R.id.referralCodeTextView)).getText().toString();
        home.getSupportFragmentManager().findFragmentByTag(TAB.FIRST_TAB.getTag()).requireView()
                .findViewById(R.id.profileIcon).performClick();
        settle(600);
        Intent toProfile = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), toProfile.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, toProfile).setup().get();
        settle(500);
        Intent toSettings = clickRow(profile, R.string.account_settings);
        assertEquals(AccountSettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(AccountSettingsActivity.class, toSettings).setup().get();
        settle(1500);
        View root = settings.getWindow().getDecorView();
        ((View) until(() -> withText(root, "Delete account"), "Delete account").getParent()).performClick();
        settle(1000);
        View reason = until(() -> withText(root, "I don't use the app"), "the reason");
        while (reason.getId() != R.id.contentLayout) {
            reason = (View) reason.getParent();
        }
        reason.performClick();
        waitFor(() -> settings.findViewById(R.id.feedbackInput) != null);

        ((TextView) settings.findViewById(R.id.feedbackInput)).setText("Too few stores near me");
        settings.findViewById(R.id.confirmButton).performClick();
        Dialog popup = until(() -> shownDialog(R.id.dialogTitleTv), "the pop-up");
        assertTrue(popup.isShowing());
        View shown = popup.getWindow().getDecorView();
        assertNotNull(text(shown), withText(shown, "Delete your account?"));
        assertNotNull(text(shown), withText(shown, "Your account, its orders and its 1 saved card will be deleted"));
        withText(shown, "Delete").performClick();
        waitFor(() -> withText(settings.findViewById(R.id.showConfirmationPage), "Reason: I don't use the app") != null);

        View result = settings.findViewById(R.id.showConfirmationPage);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertNotNull(text(result), withText(result, "Reason: I don't use the app"));
        TextView confirm = result.findViewById(R.id.tryAgainButton);
        assertEquals(settings.getString(R.string.Confirm), confirm.getText().toString());
        confirm.performClick();
        waitFor(() -> TextUtils.isEmpty(AppPreferences.getInstance().getUserAuthToken()));
        assertTrue(TextUtils.isEmpty(AppPreferences.getInstance().getUserAuthToken()));
        Intent toOnBoarding = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).getNextStartedActivity(); // the same start, kept in both lists
        // The same number signs in again, on the onboarding that opened, as a new user, whom home asks for a
        // friend's code: the deleted user's code went with that user.
        Robolectric.buildActivity(MainActivity.class, signIn(onBoarding(toOnBoarding), PHONE)).setup();
        assertNotEquals(userId, AppPreferences.getInstance().getUserId());
        Dialog sheet = until(() -> shownDialog(R.id.referralCodeEditText), "referral sheet");
        ((TextView) sheet.findViewById(R.id.referralCodeEditText)).setText(code);
        sheet.findViewById(R.id.claimCalteriaCashButton).performClick();
        TextInputLayout input = sheet.findViewById(R.id.referralCodeInputLayout);
        assertEquals("This referral code is not valid", until(input::getError, "the code's error").toString());
    }

    private static String text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? "\n" + ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
