package home;

import static start.Screens.scrollDown;
import static start.Screens.settle;
import static start.Screens.until;
import static start.Screens.withText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.StartBackend;

import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.TAB;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import start.TestDevice;

/**
 * A user signed in the way a successful OTP login leaves the app, the backend stand-in the app is
 * pointed at, and the home screen opened the way onboarding opens it, whose widgets a user taps; the home
 * test classes share these, the job tests that start on home the static ones.
 */
public abstract class SignedInHome {
    StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void signedInUser() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        signIn();
    }

    /** What a successful OTP sign-in stores (AuthUtils.setInfoAfterVerification, OtpVerifyFragment.saveDataAndLoadHome). */
    public static void signIn() {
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
    public static MainActivity openHomeAfterLogin() throws InterruptedException {
        return homeAfterLogin().get();
    }

    /** Home opened as openHomeAfterLogin opens it, for a test that pauses and resumes it as the system does. */
    public static ActivityController<MainActivity> homeAfterLogin() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("landingPage", "HOME_PAGE");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle(2000);
        return home;
    }

    public static Fragment fragment(MainActivity home, TAB tab) {
        return home.getSupportFragmentManager().findFragmentByTag(tab.getTag());
    }

    /**
     * A tap on the home page's item that shows the text (a store, a category tile); gives the screen it
     * starts. The items take a tap once no other follows for 400 ms.
     */
    public static Intent tapOnHome(MainActivity home, String text) throws InterruptedException {
        View page = fragment(home, TAB.FIRST_TAB).getView();
        ((View) until(() -> withText(page, text), text).getParent()).performClick();
        settle(600);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The Calteria Cash tab, tapped on the home's bottom bar, with its cards once they have come. */
    public static RecyclerView openCalteriaCashTab(MainActivity home) throws InterruptedException {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(TAB.FOURTH_TAB.getId());
        settle(2000);
        return until(() -> {
            RecyclerView cards = fragment(home, TAB.FOURTH_TAB).getView().findViewById(R.id.widgetsRecyclerView);
            return cards.getAdapter() != null && cards.getAdapter().getItemCount() > 1 ? cards : null;
        }, "the Calteria Cash cards");
    }

    /** The Orders tab, tapped on the home's bottom bar: its view, where the user's orders are listed. */
    public static View openOrdersTab(MainActivity home) throws InterruptedException {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(TAB.THIRD_TAB.getId());
        settle(500);
        return fragment(home, TAB.THIRD_TAB).requireView();
    }

    /** A tap on the home page's index-th banner; gives the screen it starts. */
    public static Intent tapBannerOnHome(MainActivity home, int index) throws InterruptedException {
        // The banner row may lie below the screen's fold: home's list is scrolled down to it, as a user's swipe does.
        View page = fragment(home, TAB.FIRST_TAB).getView();
        RecyclerView banners = until(() -> {
            RecyclerView shown = page.findViewById(R.id.rvBannerWidget);
            if (shown == null) {
                scrollDown(page);
            }
            return shown;
        }, "banners");
        // Each banner fills the row: the carousel is swiped to it first.
        banners.scrollToPosition(index);
        settle(300);
        banners.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.item_media_icon).performClick();
        settle(600);
        return shadowOf(home).getNextStartedActivity();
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
