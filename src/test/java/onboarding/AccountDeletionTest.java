package onboarding;

import static start.Screens.settle;
import static start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.SettingsRoutes;

import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.useronboarding.activities.OnBoardingActivity;
import com.calteria.utils.AppPreferences;

import in.calteria.deferredregistration.model.LoginFromScreen;
import in.calteria.profile.AccountSettingsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.BackendTest;

/**
 * Past the reasons page (settings/ProfileSettingsTest): the user picks a reason, writes feedback,
 * confirms in the pop-up the server's page words, the server deletes the user, and Confirm logs the user
 * out; the same number then signs in as a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest extends BackendTest {
    private static final String PHONE = "9876512377";

    @Test
    public void aConfirmedDeletionDeletesTheUserAndConfirmLogsTheUserOut() throws Exception {
        String userId = signedIn();
        // A card that the user's card payment saved on the gateway.
        SettingsRoutes.saveCard(userId, "4111111111111111", "Asha Rao", "04", "2031");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AccountSettingsActivity.Companion.startActivity(home, "profile_page_load", null);
        Activity settings = Robolectric.buildActivity(AccountSettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(home).getNextStartedActivityForResult(); // the same start, kept in both lists
        settle(1500);
        View root = settings.getWindow().getDecorView();
        ((View) withText(root, "Delete account").getParent()).performClick();
        settle(1000);
        View reason = withText(root, "I don't use the app");
        while (reason.getId() != R.id.contentLayout) {
            reason = (View) reason.getParent();
        }
        reason.performClick();
        settle(1000);

        ((TextView) settings.findViewById(R.id.feedbackInput)).setText("Too few stores near me");
        settings.findViewById(R.id.confirmButton).performClick();
        settle(200);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        View shown = popup.getWindow().getDecorView();
        assertNotNull(text(shown), withText(shown, "Delete your account?"));
        assertNotNull(text(shown), withText(shown, "Your account, its orders and its 1 saved card will be deleted"));
        popup.findViewById(R.id.confirmButtonTv).performClick();
        settle(1500);

        View result = settings.findViewById(R.id.showConfirmationPage);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertNotNull(text(result), withText(result, "Reason: I don't use the app"));
        TextView confirm = result.findViewById(R.id.tryAgainButton);
        assertEquals(settings.getString(R.string.Confirm), confirm.getText().toString());
        confirm.performClick();
        settle(500);
        assertTrue(TextUtils.isEmpty(AppPreferences.getInstance().getUserAuthToken()));
        assertEquals(OnBoardingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(settings).getNextStartedActivity(); // the same start, kept in both lists
        // The same number signs in again as a new user.
        assertNotEquals(userId, signedIn());
    }

    /** A guest signs in on the login sheets with the number; gives the user id the server answered. */
    private static String signedIn() throws InterruptedException {
        ConfigPreferences.INSTANCE.setGuestModeFlag(true);
        AppPreferences.getInstance().setUserAuthToken("JWT guest-" + System.nanoTime());
        DeferredRegistrationTest.signIn(DeferredRegistrationTest.openLoginSheets(LoginFromScreen.PROFILE), PHONE);
        assertFalse(ConfigPreferences.INSTANCE.isGuestMode());
        return AppPreferences.getInstance().getUserId();
    }

    private static String text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? "\n" + ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
