package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.screenAfterRestart;
import static start.Screens.settle;
import static start.Screens.until;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import backend.LoginRoutes;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.calteria.activities.AppConfigUpdateActivity;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.useronboarding.activities.OnBoardingActivity;
import com.calteria.utils.AppPreferences;

import in.calteria.deferredregistration.ui.OnBoardingWithBottomSheetActivity;
import in.calteria.homepage.mainActivity.MainActivity;

import login.LoginTest;
import in.calteria.homepage.mainActivity.TAB;
import in.calteria.profile.ProfileActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import start.BackendTest;

/**
 * A guest on home (the splash's guest session) taps the profile icon, which needs an account; the login
 * sheets open over home, the guest types a number and the texted OTP, and leaves guest mode signed in; a new
 * user is then asked for a friend's referral code, which the server checks before it adds Calteria Cash, and
 * home opens the profile. Closing the sheets instead keeps the guest and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DeferredRegistrationTest extends BackendTest {
    private static final String PHONE = "9876512345";

    @Test
    public void aGuestsProfileTapAsksForLoginAndTheSignedInUserGetsTheReferralCashAndTheProfile() throws Exception {
        MainActivity home = guestOnHome();
        String guestToken = AppPreferences.getInstance().getUserAuthToken();
        assertTrue(guestToken, guestToken.startsWith("JWT "));
        assertTrue(ConfigPreferences.INSTANCE.isGuestMode());
        // A new user on home is asked to turn notifications on: the sheet's title, and its two buttons below it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView title = sheet.findViewById(R.id.titleTv), on = sheet.findViewById(R.id.primaryActionButton),
                notNow = sheet.findViewById(R.id.secondaryActionButton);
        assertEquals("Get updates on your orders", title.getText().toString());
        assertEquals("Turn on notifications", on.getText().toString());
        assertEquals("Not now", notNow.getText().toString());
        assertTrue(title.getBottom() < on.getTop() && on.getBottom() < notNow.getTop());

        // Closing the phone sheet keeps the guest, cancels, and home opens nothing.
        ShadowActivity.IntentForResult login = tapProfile(home);
        OnBoardingWithBottomSheetActivity sheets = Robolectric.buildActivity(OnBoardingWithBottomSheetActivity.class,
                login.intent).setup().get();
        shown(sheets, "MobileNumberInputBottomSheetDialog").requireView().findViewById(R.id.btnCross).performClick();
        assertEquals(Activity.RESULT_CANCELED, returnResult(home, login, sheets));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ConfigPreferences.INSTANCE.isGuestMode());
        assertEquals(guestToken, AppPreferences.getInstance().getUserAuthToken());

        // Asked again a moment later (home opens the sheets once for taps within 700 ms), the guest signs in
        // with a new number: guest mode ends, and the signed-in user's config sync runs next, for the sheets' result.
        settle(1000);
        login = tapProfile(home);
        OnBoardingWithBottomSheetActivity signIn = Robolectric.buildActivity(OnBoardingWithBottomSheetActivity.class,
                login.intent).setup().get();
        ShadowActivity.IntentForResult sync = signIn(signIn, PHONE);
        assertEquals(AppConfigUpdateActivity.class.getName(), sync.intent.getComponent().getClassName());
        assertFalse(ConfigPreferences.INSTANCE.isGuestMode());
        String token = AppPreferences.getInstance().getUserAuthToken();
        assertTrue(token, token.startsWith("JWT "));
        assertNotEquals(guestToken, token);
        assertEquals(PHONE, AppPreferences.getInstance().getPhoneNumber());

        // The sync done, the new user is asked for a friend's referral code, which the server checks.
        configSynced(signIn, sync);
        View referral = until(() -> shownOrNull(signIn, "ReferralCodeBottomSheetDialogFragment"), "referral sheet").requireView();
        ((TextView) referral.findViewById(R.id.referralCodeEditText)).setText("NOSUCHCODE");
        referral.findViewById(R.id.claimCalteriaCashButton).performClick();
        TextInputLayout input = referral.findViewById(R.id.referralCodeInputLayout);
        assertEquals("This referral code is not valid", until(input::getError, "the code's error").toString());
        assertFalse(signIn.isFinishing());

        String code = referralCodeOf("friend-" + System.nanoTime());
        ((TextView) referral.findViewById(R.id.referralCodeEditText)).setText(" " + code + " ");
        referral.findViewById(R.id.claimCalteriaCashButton).performClick();
        View cash = until(() -> shownOrNull(signIn, "CalteriaCashBottomSheetDialogFragment"), "cash sheet").requireView();
        assertEquals("Calteria Cash added", ((TextView) cash.findViewById(R.id.title)).getText().toString());
        assertEquals("Referral code " + code + " applied", ((TextView) cash.findViewById(R.id.description)).getText().toString());
        cash.findViewById(R.id.tapToOrderButton).performClick();

        // The sheets' RESULT_OK goes back to home, which opens the profile the guest asked for.
        assertEquals(Activity.RESULT_OK, returnResult(home, login, signIn));
        Intent next = until(() -> shadowOf(home).getNextStartedActivity(), "the profile");
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theReferralSheetStillFollowsTheSyncWhenTheSheetsAreRecreatedMeanwhile() throws Exception {
        ActivityController<OnBoardingWithBottomSheetActivity> sheets =
                Robolectric.buildActivity(OnBoardingWithBottomSheetActivity.class).setup();
        ShadowActivity.IntentForResult sync = signIn(sheets.get(), "9876512399");
        // The system recreates the sheets (the phone turned, say) while the config sync runs.
        OnBoardingWithBottomSheetActivity recreated = sheets.recreate().get();
        configSynced(recreated, sync);
        until(() -> shownOrNull(recreated, "ReferralCodeBottomSheetDialogFragment"), "referral sheet");
        assertFalse(recreated.isFinishing());
    }

    /**
     * The app's start: the server's guest session offers the login with a skip, the guest skips it on the
     * phone sheet, and onboarding opens home (settled) and stops under it, keeping the guest session.
     */
    private static MainActivity guestOnHome() throws InterruptedException {
        ActivityController<OnBoardingActivity> onBoarding = Robolectric.buildActivity(OnBoardingActivity.class,
                screenAfterRestart()).setup();
        TextView skip = LoginTest.phoneSheet(onBoarding.get()).findViewById(R.id.skipNowButton);
        assertEquals("Skip for now", skip.getText().toString());
        skip.performClick();
        Intent toHome = until(() -> shadowOf(onBoarding.get()).getNextStartedActivity(), "home");
        assertEquals(MainActivity.class.getName(), toHome.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, toHome).setup().get();
        onBoarding.pause().stop();
        settle(2000);
        while (shadowOf(home).getNextStartedActivity() != null || shadowOf(home).getNextStartedActivityForResult() != null) {
            // the starts so far (Robolectric keeps them in two lists, the app's, newest first)
        }
        return home;
    }

    /** Home's profile icon, tapped by a guest: the login sheets it starts for a result. */
    private static ShadowActivity.IntentForResult tapProfile(MainActivity home) throws InterruptedException {
        home.getSupportFragmentManager().findFragmentByTag(TAB.FIRST_TAB.getTag()).requireView()
                .findViewById(R.id.profileIcon).performClick();
        ShadowActivity.IntentForResult login = until(() -> shadowOf(home).getNextStartedActivityForResult(), "the login sheets");
        shadowOf(home).getNextStartedActivity(); // the same start, kept in both lists
        assertEquals(OnBoardingWithBottomSheetActivity.class.getName(), login.intent.getComponent().getClassName());
        return login;
    }

    /** The sheets, once finished, hand their result to home as the system does; gives its code. */
    private static int returnResult(MainActivity home, ShadowActivity.IntentForResult login,
            OnBoardingWithBottomSheetActivity sheets) throws InterruptedException {
        until(() -> sheets.isFinishing() ? sheets : null, "the sheets' result");
        shadowOf(home).receiveResult(login.intent, shadowOf(sheets).getResultCode(), shadowOf(sheets).getResultIntent());
        settle(200);
        return shadowOf(sheets).getResultCode();
    }

    /** A new number and its texted OTP typed in the sheets; gives the config sync they start for a result. */
    public static ShadowActivity.IntentForResult signIn(OnBoardingWithBottomSheetActivity sheets, String phone)
            throws InterruptedException {
        View view = shown(sheets, "MobileNumberInputBottomSheetDialog").requireView();
        ((TextView) view.findViewById(R.id.phoneEditText)).setText(phone);
        ((CompoundButton) view.findViewById(R.id.tncCheckbox)).setChecked(true);
        view.findViewById(R.id.continueButton).performClick();

        DialogFragment otpSheet = until(() -> shownOrNull(sheets, "VerifyOtpBottomSheetDialog"), "OTP sheet");
        View otpView = otpSheet.requireView();
        ((TextView) otpView.findViewById(R.id.otpEditText)).setText(LoginRoutes.otpSentTo(phone));
        otpView.findViewById(R.id.secondaryButton).performClick();
        return until(() -> shadowOf(sheets).getNextStartedActivityForResult(), "sync");
    }

    /** The config sync runs (AppConfigUpdateActivity, for the signed-in user) and its result goes back to the sheets. */
    public static void configSynced(OnBoardingWithBottomSheetActivity sheets, ShadowActivity.IntentForResult sync)
            throws InterruptedException {
        AppConfigUpdateActivity config = Robolectric.buildActivity(AppConfigUpdateActivity.class, sync.intent).setup().get();
        until(() -> config.isFinishing() ? config : null, "the config sync");
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());
        shadowOf(sheets).receiveResult(sync.intent, shadowOf(config).getResultCode(), null);
    }

    /** The code a friend's Calteria Cash page shows them (another phone's request to the same server). */
    public static String referralCodeOf(String friendsUserId) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(backend.url()
                + "/api/gateway/proxy/espresso/v2/calteria_cash/user/").openConnection();
        page.setRequestProperty("Authorization", "JWT " + friendsUserId);
        page.setRequestProperty("userId", friendsUserId);
        try (Reader body = new InputStreamReader(page.getInputStream(), StandardCharsets.UTF_8)) {
            for (JsonElement card : JsonParser.parseReader(body).getAsJsonObject().getAsJsonArray("cards")) {
                if ("REFERRAL_V2".equals(card.getAsJsonObject().get("type").getAsString())) {
                    return card.getAsJsonObject().getAsJsonObject("data").get("referralCode").getAsString();
                }
            }
        }
        throw new AssertionError("no referral code on the friend's page");
    }

    public static DialogFragment shown(OnBoardingWithBottomSheetActivity sheets, String tag) {
        DialogFragment sheet = shownOrNull(sheets, tag);
        assertNotNull(tag, sheet);
        return sheet;
    }

    public static DialogFragment shownOrNull(OnBoardingWithBottomSheetActivity sheets, String tag) {
        DialogFragment sheet = (DialogFragment) sheets.getSupportFragmentManager().findFragmentByTag(tag);
        return sheet != null && sheet.getView() != null ? sheet : null;
    }
}
