package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
import com.calteria.utils.AppPreferences;

import in.calteria.deferredregistration.BottomSheetLoginUtils;
import in.calteria.deferredregistration.model.LoginFromScreen;
import in.calteria.deferredregistration.ui.OnBoardingWithBottomSheetActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import start.BackendTest;

/**
 * A guest (the splash's guest session) taps something that needs an account; the login sheets open
 * over that screen, the guest types a number and the texted OTP, and leaves guest mode signed in; a new
 * user is then asked for a friend's referral code, which the server checks before it adds Calteria Cash.
 */
@RunWith(RobolectricTestRunner.class)
public class DeferredRegistrationTest extends BackendTest {
    private static final String PHONE = "9876512345";

    @Before
    public void guestSession() {
        // What SplashActivity.setGuestCredentials stores for the guest (UserSession is AppPreferences).
        ConfigPreferences.INSTANCE.setGuestModeFlag(true);
        AppPreferences.getInstance().setUserAuthToken("JWT guest-" + System.nanoTime());
        AppPreferences.getInstance().setUserId(Long.toString(System.nanoTime()));
    }

    @Test
    public void aGuestSignsInFromTheLoginSheetsAndLeavesGuestMode() throws Exception {
        String guestToken = AppPreferences.getInstance().getUserAuthToken();
        OnBoardingWithBottomSheetActivity sheets = openLoginSheets(LoginFromScreen.PND);
        ShadowActivity.IntentForResult sync = signIn(sheets, PHONE);

        // The signed-in user's config sync runs next, for the sheets' result.
        assertEquals(AppConfigUpdateActivity.class.getName(), sync.intent.getComponent().getClassName());
        assertFalse(ConfigPreferences.INSTANCE.isGuestMode());
        String token = AppPreferences.getInstance().getUserAuthToken();
        assertTrue(token, token.startsWith("JWT "));
        assertNotEquals(guestToken, token);
        assertEquals(PHONE, AppPreferences.getInstance().getPhoneNumber());

        // The sync done, the new user is asked for a friend's referral code; skipping it gives the screen
        // that asked for the login RESULT_OK.
        configSynced(sheets, sync);
        until(() -> shownOrNull(sheets, "ReferralCodeBottomSheetDialogFragment"), "referral sheet")
                .requireView().findViewById(R.id.btnCross).performClick();
        assertTrue(sheets.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheets).getResultCode());
    }

    @Test
    public void aFriendsReferralCodeAddsCalteriaCashAndAnUnknownCodeIsRefused() throws Exception {
        OnBoardingWithBottomSheetActivity sheets = openLoginSheets(LoginFromScreen.PROFILE);
        configSynced(sheets, signIn(sheets, "9876512346"));
        View referral = until(() -> shownOrNull(sheets, "ReferralCodeBottomSheetDialogFragment"), "referral sheet").requireView();

        ((TextView) referral.findViewById(R.id.referralCodeEditText)).setText("NOSUCHCODE");
        referral.findViewById(R.id.claimCalteriaCashButton).performClick();
        TextInputLayout input = referral.findViewById(R.id.referralCodeInputLayout);
        assertEquals("This referral code is not valid", until(input::getError, "the code's error").toString());
        assertFalse(sheets.isFinishing());

        String code = referralCodeOf("JWT friend-" + System.nanoTime());
        ((TextView) referral.findViewById(R.id.referralCodeEditText)).setText(" " + code + " ");
        referral.findViewById(R.id.claimCalteriaCashButton).performClick();
        View cash = until(() -> shownOrNull(sheets, "CalteriaCashBottomSheetDialogFragment"), "cash sheet").requireView();
        assertEquals("Calteria Cash added", ((TextView) cash.findViewById(R.id.title)).getText().toString());
        assertEquals("Referral code " + code + " applied", ((TextView) cash.findViewById(R.id.description)).getText().toString());
        cash.findViewById(R.id.tapToOrderButton).performClick();
        assertTrue(sheets.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheets).getResultCode());
    }

    @Test
    public void closingThePhoneSheetKeepsTheGuestAndCancels() throws Exception {
        String guestToken = AppPreferences.getInstance().getUserAuthToken();
        OnBoardingWithBottomSheetActivity sheets = openLoginSheets(LoginFromScreen.ORDER_LISTING);
        shown(sheets, "MobileNumberInputBottomSheetDialog").requireView().findViewById(R.id.btnCross).performClick();
        until(() -> sheets.isFinishing() ? sheets : null, "finish");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sheets).getResultCode());
        assertTrue(ConfigPreferences.INSTANCE.isGuestMode());
        assertEquals(guestToken, AppPreferences.getInstance().getUserAuthToken());
    }

    /** What a guest screen does (e.g. RideChargesFragment): BottomSheetLoginUtils opens the sheets for a result. */
    public static OnBoardingWithBottomSheetActivity openLoginSheets(LoginFromScreen from) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        BottomSheetLoginUtils.INSTANCE.openLoginActivityWithBottomSheet(new BottomSheetLoginUtils.OpenLoginActivityData(
                screen, from, "funnel", "test_page", (intent, code) -> {
                    screen.startActivityForResult(intent, code);
                    return kotlin.Unit.INSTANCE;
                }));
        ShadowActivity.IntentForResult started = until(() -> shadowOf(screen).getNextStartedActivityForResult(), "login sheets");
        assertEquals(2329, started.requestCode);
        OnBoardingWithBottomSheetActivity sheets = Robolectric.buildActivity(OnBoardingWithBottomSheetActivity.class,
                started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sheets;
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
    private static String referralCodeOf(String friendsToken) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(backend.url()
                + "/api/gateway/proxy/espresso/v2/calteria_cash/user/").openConnection();
        page.setRequestProperty("Authorization", friendsToken);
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

    /** Runs the main looper, in step with the backend's real time, until the value shows. */
    public static <T> T until(Supplier<T> value, String what) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            T current = value.get();
            if (current != null) {
                return current;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError("no " + what);
    }
}
