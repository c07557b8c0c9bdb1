package onboarding;

import static start.Screens.settle;
import static start.Screens.withText;
import static org.junit.Assert.assertEquals;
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

import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;

import in.calteria.profile.AccountSettingsActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.BackendTest;

/**
 * Past the reasons page (settings/ProfileSettingsTest): the user picks a reason, writes feedback,
 * confirms in the pop-up, the server takes the deletion, and Confirm logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest extends BackendTest {

    @Test
    public void aConfirmedDeletionIsSentAndConfirmLogsTheUserOut() throws Exception {
        // What the OTP sign-in stores on success (AuthUtils.setInfoAfterVerification, saveDataAndLoadHome).
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId(Long.toString(System.nanoTime()));
        session.setPhoneNumber("9876543210");
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AccountSettingsActivity.Companion.startActivity(home, "profile_page_load", null);
        Activity settings = Robolectric.buildActivity(AccountSettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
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
    }

    private static String text(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? "\n" + ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
