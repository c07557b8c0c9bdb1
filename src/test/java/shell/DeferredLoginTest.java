package shell;

import static start.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static onboarding.DeferredRegistrationTest.configSynced;
import static onboarding.DeferredRegistrationTest.shown;
import static onboarding.DeferredRegistrationTest.shownOrNull;
import static onboarding.DeferredRegistrationTest.signIn;
import static onboarding.DeferredRegistrationTest.until;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;

import in.calteria.deferredregistration.model.LoginFromScreen;
import in.calteria.deferredregistration.model.OnBoardingWithBottomSheetScreenData;
import in.calteria.deferredregistration.ui.OnBoardingWithBottomSheetActivity;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.TAB;
import in.calteria.profile.ProfileActivity;

import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import start.BackendTest;

/**
 * Deferred login on home (in/calteria/defer): a guest's tap on the profile icon opens the login sheet,
 * and only a login that succeeds on the sheets goes on to the profile the guest asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class DeferredLoginTest extends BackendTest {

    @Before
    public void guest() {
        // What the splash stores for a guest session (SplashActivity: guest flag, "JWT " + guest token).
        AppPreferences.getInstance().setUserAuthToken("JWT " + UUID.randomUUID());
        ConfigPreferences.INSTANCE.setGuestModeFlag(true);
    }

    @Test
    public void aGuestsProfileTapAsksForLoginThenOpensTheProfile() throws Exception {
        MainActivity home = openHome();
        ShadowActivity.IntentForResult login = tapProfile(home);
        assertEquals(OnBoardingWithBottomSheetActivity.class.getName(), login.intent.getComponent().getClassName());
        OnBoardingWithBottomSheetScreenData sheet = (OnBoardingWithBottomSheetScreenData)
                login.intent.getSerializableExtra("onboardingwithbottomsheetscreendatakey");
        assertEquals(LoginFromScreen.PROFILE, sheet.getType());
        assertEquals("home_page_load", login.intent.getStringExtra("source_page"));

        // The guest signs in on the sheets (a new number, so the referral sheet is skipped at the end).
        OnBoardingWithBottomSheetActivity sheets = Robolectric.buildActivity(OnBoardingWithBottomSheetActivity.class,
                login.intent).setup().get();
        configSynced(sheets, signIn(sheets, "9876512399"));
        until(() -> shownOrNull(sheets, "ReferralCodeBottomSheetDialogFragment"), "referral sheet")
                .requireView().findViewById(R.id.btnCross).performClick();
        assertEquals(Activity.RESULT_OK, returnResult(home, login, sheets));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("home_page_load", next.getStringExtra("SOURCE"));
    }

    @Test
    public void aCancelledLoginOpensNothing() throws Exception {
        MainActivity home = openHome();
        ShadowActivity.IntentForResult login = tapProfile(home);
        OnBoardingWithBottomSheetActivity sheets = Robolectric.buildActivity(OnBoardingWithBottomSheetActivity.class,
                login.intent).setup().get();
        shown(sheets, "MobileNumberInputBottomSheetDialog").requireView().findViewById(R.id.btnCross).performClick();
        assertEquals(Activity.RESULT_CANCELED, returnResult(home, login, sheets));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The sheets, once finished, hand their result to home as the system does; gives its code. */
    private static int returnResult(MainActivity home, ShadowActivity.IntentForResult login,
            OnBoardingWithBottomSheetActivity sheets) throws InterruptedException {
        until(() -> sheets.isFinishing() ? sheets : null, "the sheets' result");
        shadowOf(home).receiveResult(login.intent, shadowOf(sheets).getResultCode(), shadowOf(sheets).getResultIntent());
        settle(200);
        return shadowOf(sheets).getResultCode();
    }

    private static ShadowActivity.IntentForResult tapProfile(MainActivity home) throws InterruptedException {
        Fragment page = home.getSupportFragmentManager().findFragmentByTag(TAB.FIRST_TAB.getTag());
        page.getView().findViewById(R.id.profileIcon).performClick();
        settle(200);
        shadowOf(home).getNextStartedActivity(); // the same start, kept in both lists
        return shadowOf(home).getNextStartedActivityForResult();
    }

    private static MainActivity openHome() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("landingPage", "HOME_PAGE");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(2000);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what home opened on its own at start
        }
        return home;
    }
}
