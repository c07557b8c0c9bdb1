/*
 * The app restarts into onboarding, which signs in by phone with the OTP the backend sent; home is
 * built from the intent onboarding then starts. Home's second banner must start the custom page,
 * whose screen shows the offers store's products loaded from the server.
 */
package storeextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.content.Intent;
import android.view.View;

import backend.LoginRoutes;

import com.calteria.useronboarding.activities.OnBoardingActivity;

import home.SignedInHome;

import in.calteria.customPage.CustomPageActivity;
import in.calteria.homepage.mainActivity.MainActivity;

import login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;
import start.Screens;

/**
 * A home banner's custom page: the app's start fetches the remote config, whose template enables custom pages;
 * the user signs in, and the page opened from home's offers banner is filled from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomPageTest extends BackendTest {
    /**
     * The number both typed in and used to look up the sent OTP, so the two steps must share it.
     */
    private static final String PHONE = "9876512388";

    @Test
    public void anOffersBannerOnHomeOpensThePageWithItsProducts() throws Exception {
        OnBoardingActivity onBoarding = LoginTest.onBoarding(Screens.screenAfterRestart());
        LoginTest.typeOtp(LoginTest.enterPhoneNumber(onBoarding, PHONE), LoginRoutes.otpSentTo(PHONE));
        // Waits until onboarding starts its next screen, the signed-in home.
        Intent toHome = Screens.until(() -> shadowOf(onBoarding).getNextStartedActivity(), "home");
        MainActivity home = Robolectric.buildActivity(MainActivity.class, toHome).setup().get();
        Screens.settle(2000);
        // Index 1 is the second banner; index 0 opens the food mall instead.
        Intent toPage = SignedInHome.tapBannerOnHome(home, 1);
        assertEquals(CustomPageActivity.class.getName(), toPage.getComponent().getClassName());
        CustomPageActivity page = Robolectric.buildActivity(CustomPageActivity.class, toPage).setup().get();
        View screen = page.getWindow().getDecorView();
        // Both products must be on screen: the wait covers the second, the assertion the first.
        waitFor(() -> text(screen).contains("Product 2 of offers-grocery-1"));
        assertTrue(text(screen), text(screen).contains("Product 1 of offers-grocery-1"));
    }
}
