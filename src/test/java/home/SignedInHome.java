package home;

import static start.Screens.settle;
import static start.Screens.withText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.StartBackend;

import com.calteria.preferences.ConfigPreferences;
import com.calteria.utils.AppPreferences;

import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.TAB;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import start.TestDevice;

/**
 * A user signed in the way a successful OTP login leaves the app, the backend stand-in the app is
 * pointed at, and the home screen opened the way onboarding opens it; the two home test classes
 * share these.
 */
abstract class SignedInHome {
    StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void signedInUser() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        // What a successful OTP sign-in stores (AuthUtils.setInfoAfterVerification, OtpVerifyFragment.saveDataAndLoadHome).
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId(UUID.randomUUID().toString());
        session.setUserFirstName("Asha");
        session.setPhoneNumber("9000000001");
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    /** OnBoardingActivity.goToHomeScreen's intent, then the home page's first answer. */
    static MainActivity openHomeAfterLogin() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("landingPage", "HOME_PAGE");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(2000);
        return home;
    }

    static Fragment fragment(MainActivity home, TAB tab) {
        return home.getSupportFragmentManager().findFragmentByTag(tab.getTag());
    }

    static String text(View view) {
        StringBuilder text = new StringBuilder();
        visibleText(view, text);
        return text.toString();
    }

    static void visibleText(View view, StringBuilder text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append('\n').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
