package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.screenAfterRestart;
import static start.Screens.settle;
import static start.Screens.until;
import static start.Screens.withText;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.firebase.AuthManager;

import backend.LoginRoutes;

import com.calteria.user.R;
import com.calteria.useronboarding.activities.OnBoardingActivity;
import com.calteria.useronboarding.fragments.OtpVerifyFragment;
import com.calteria.utils.AppPreferences;
import com.google.android.material.textfield.TextInputLayout;

import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.profile.ProfileActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import onboarding.DeferredRegistrationTest;

import settings.ProfileSettingsTest;

import start.BackendTest;

/**
 * Login on the onboarding screen: the user types a phone number into the phone sheet, the backend
 * (the local stand-in) texts an OTP, the user types it on the OTP screen, and the app keeps the
 * session the backend returns and opens the home screen, which asks the new user for a friend's referral
 * code; the app started again goes straight home.
 * The test starts where the app starts: the launcher, for a new install.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {
    private static final String PHONE = "9876501234";

    private OnBoardingActivity onBoarding;

    @Before
    public void openOnBoarding() throws Exception {
        onBoarding = onBoarding(screenAfterRestart());
    }

    /** Onboarding opened with the intent the app sent (the splash's for a new install), on its login screen. */
    public static OnBoardingActivity onBoarding(Intent intent) {
        assertEquals(OnBoardingActivity.class.getName(), intent.getComponent().getClassName());
        OnBoardingActivity onBoarding = Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return onBoarding;
    }

    @Test
    public void aWrongOtpIsRefusedAndTheTextedOneSignsInAndReachesHome() throws Exception {
        OtpVerifyFragment otpScreen = enterPhoneNumber(onBoarding, PHONE);
        // A wrong OTP: the server's error shows, the user stays on the OTP screen, no session is stored.
        String tokenBefore = AppPreferences.getInstance().getUserAuthToken();
        String wrongOtp = String.format("%06d", (Integer.parseInt(LoginRoutes.otpSentTo(PHONE)) + 1) % 1_000_000);
        typeOtp(otpScreen, wrongOtp);
        TextView error = otpScreen.requireView().findViewById(R.id.otpErrorMessage);
        until(() -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0 ? error : null, "error");
        assertEquals("Incorrect OTP. Please check and try again", error.getText().toString());
        assertTrue(otpScreen.isVisible());
        assertNull(shadowOf(onBoarding).getNextStartedActivity());
        assertEquals(tokenBefore, AppPreferences.getInstance().getUserAuthToken());

        typeOtp(otpScreen, LoginRoutes.otpSentTo(PHONE));
        Intent home = until(() -> shadowOf(onBoarding).getNextStartedActivity(), "home screen");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The server's landing page for a first sign-in: home asks the new user for a friend's referral
        // code, which the server checks.
        assertEquals("REFERRAL_PAGE", home.getStringExtra("landingPage"));
        Robolectric.buildActivity(MainActivity.class, home).setup();
        Dialog sheet = until(() -> shownDialog(R.id.referralCodeEditText), "referral sheet");
        ((TextView) sheet.findViewById(R.id.referralCodeEditText)).setText("NOSUCHCODE");
        sheet.findViewById(R.id.claimCalteriaCashButton).performClick();
        TextInputLayout input = sheet.findViewById(R.id.referralCodeInputLayout);
        assertEquals("This referral code is not valid", until(input::getError, "the code's error").toString());
        String code = DeferredRegistrationTest.referralCodeOf("friend-" + System.nanoTime());
        ((TextView) sheet.findViewById(R.id.referralCodeEditText)).setText(code);
        sheet.findViewById(R.id.claimCalteriaCashButton).performClick();
        Dialog cash = until(() -> shownDialog(R.id.tapToOrderButton), "cash sheet");
        assertEquals("Calteria Cash added", ((TextView) cash.findViewById(R.id.title)).getText().toString());
        AppPreferences preferences = AppPreferences.getInstance();
        assertTrue(preferences.getUserAuthToken(), preferences.getUserAuthToken().startsWith("JWT "));
        assertNotEquals(tokenBefore, preferences.getUserAuthToken());
        assertEquals(PHONE, preferences.getPhoneNumber());
        assertNotEquals("", preferences.getUserId());
        // The user's Firebase sign-in (chat, live config) works with what the server gave.
        Boolean[] signedIn = new Boolean[1];
        AuthManager.getInstance().authenticate("LoginTest", authenticated -> signedIn[0] = authenticated);
        assertTrue(until(() -> signedIn[0], "Firebase sign-in"));
        // The user's own config (sent per user) replaced the guest's from the splash: the profile's pay-later rows.
        ProfileActivity profile = ProfileSettingsTest.openProfile();
        RecyclerView rows = ProfileSettingsTest.laidOut(profile.findViewById(R.id.profile_recycler_view));
        assertNotNull(withText(rows, profile.getString(R.string.linked_wallet)));
        assertNotNull(withText(rows, profile.getString(R.string.get_credits)));

        // The app started again (a new launcher in the same process): the user is still signed in.
        assertEquals(MainActivity.class.getName(), screenAfterRestart().getComponent().getClassName());
        // The config's answer, come after the sync, opens no second home.
        settle(2000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The number and its texted OTP typed on onboarding's login screen: the home screen it opens. */
    public static Intent signIn(OnBoardingActivity onBoarding, String phone) throws InterruptedException {
        typeOtp(enterPhoneNumber(onBoarding, phone), LoginRoutes.otpSentTo(phone));
        Intent home = until(() -> shadowOf(onBoarding).getNextStartedActivity(), "home screen");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** Types the number into the phone sheet, accepts the terms, taps Go and waits for the OTP screen. */
    public static OtpVerifyFragment enterPhoneNumber(OnBoardingActivity onBoarding, String phone) throws InterruptedException {
        View view = phoneSheet(onBoarding);
        ((TextView) view.findViewById(R.id.phoneEditText)).setText(phone);
        view.findViewById(R.id.checkBox).performClick();
        view.findViewById(R.id.continueButton).performClick();
        return until(() -> {
            Fragment shown = onBoarding.getSupportFragmentManager().findFragmentByTag("OtpVerifyFragment");
            return shown != null && shown.isVisible() ? (OtpVerifyFragment) shown : null;
        }, "OTP screen");
    }

    /** The view of onboarding's phone-number sheet, over its login screen. */
    public static View phoneSheet(OnBoardingActivity onBoarding) {
        Fragment preSignIn = onBoarding.getSupportFragmentManager().findFragmentById(R.id.splash_fr_con);
        return ((DialogFragment) preSignIn.getChildFragmentManager().findFragmentByTag("BottomSheetPhoneNumber")).requireView();
    }

    /**
     * The dialog last shown of those that still show and have a view of that id; else null. Home may show another
     * sheet (the notification permission's) over it.
     */
    public static Dialog shownDialog(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    public static void typeOtp(OtpVerifyFragment otpScreen, String otp) {
        View view = otpScreen.requireView();
        ((TextView) view.findViewById(R.id.otpEditText)).setText(otp);
        view.findViewById(R.id.continueButton).performClick();
    }
}
