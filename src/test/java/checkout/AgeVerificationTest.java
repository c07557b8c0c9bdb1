package checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.counter;
import static cart.AddToCartTest.idle;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.repo;
import static cart.AddToCartTest.tap;
import static store.BrowseStoresTest.nextScreen;
import static store.BrowseStoresTest.storeIntent;
import static start.Screens.withText;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.StartBackend;

import com.calteria.user.R;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.profile.ProfileActivity;
import in.calteria.revampedageverification.activities.AgeVerificationActivity;
import in.calteria.store.StoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import home.SignedInHome;

import settings.ProfileSettingsTest;

import start.BackendTest;
import start.TestDevice;

/**
 * The revamped age check, opened from the profile's age block that the app config asks for, or from checkout's
 * blocker when the cart holds an age-restricted product: the backend opens it on its start screen, which leads to
 * the choice of an ID and its capture.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeVerificationTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void theAgeCheckAsksForAnIdAndStartsOverWhenTheIdCannotBeCaptured() throws Exception {
        // A signed-in user's app config (synced as at the sign-in) holds the profile's age block.
        SignedInHome.signIn();
        BackendTest.configSyncedAsAtSignIn();
        // The profile page (home's profile button) shows the block; a tap on it opens the revamped age check.
        ProfileActivity profile = ProfileSettingsTest.openProfile();
        View block = waitFor(profile, "Once verified, order age-restricted items");
        while (block.getId() != R.id.views_container) {
            block = (View) block.getParent();
        }
        block.performClick();
        Intent toAgeCheck = shadowOf(profile).getNextStartedActivity();
        assertEquals(AgeVerificationActivity.class.getName(), toAgeCheck.getComponent().getClassName());
        AgeVerificationActivity ageCheck = Robolectric.buildActivity(AgeVerificationActivity.class, toAgeCheck).setup().get();

        // The start screen is the one the backend opened the check with.
        View verify = waitFor(ageCheck, "Verify age");
        assertNotNull(withText(ageCheck.getWindow().getDecorView(), "Verify your age"));
        assertNotNull(withText(ageCheck.getWindow().getDecorView(), "Take a selfie"));
        verify.performClick();
        // Next the user picks the ID to photograph.
        waitFor(ageCheck, "Choose an ID");
        assertEquals(null, shadowOf(ageCheck).getNextStartedActivity());
        View id = waitFor(ageCheck, "PAN card");
        while (!(id.getParent() instanceof RecyclerView)) {
            id = (View) id.getParent();
        }
        id.performClick();

        // The ID's photo is taken by the capture SDK, which fails here (its stand-in has no camera): the check starts over.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View capture = null;
        for (int i = 0; i < 60 && capture == null; i++) {
            idle();
            capture = ageCheck.findViewById(R.id.btnCapture);
        }
        capture.performClick();
        waitFor(ageCheck, "Verify age");
        assertEquals("ID verification failed. Try again with a different ID or better picture", ShadowToast.getTextOfLatestToast());
    }

    /** A tall screen, so that the order's button below the blocker is laid out. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void anAgeRestrictedProductsCheckoutOpensTheAgeCheckBeforeTheOrder() throws Exception {
        // A pharmacy's age-restricted product added on its store page; the cart bar's button opens checkout.
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, storeIntent("pharmacy")).setup().get();
        tap(counter(store, "Product 2 of pharmacy-1"), R.id.add_button);
        for (int i = 0; i < 40 && io(() -> repo().getCount()) != 1; i++) {
            idle();
        }
        store.findViewById(R.id.bottom_pricing_fragment).findViewById(R.id.btnContinue).performClick();
        Intent toCheckout = nextScreen(store);
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get();

        // Checkout asks for the age check: the order can't be placed before it; its button opens the check.
        View verify = waitFor(checkout, "Verify now");
        assertFalse(waitFor(checkout, "Place order ₹20").isEnabled());
        verify.performClick();
        Intent toAgeCheck = shadowOf(checkout).getNextStartedActivity();
        assertEquals(AgeVerificationActivity.class.getName(), toAgeCheck.getComponent().getClassName());
        AgeVerificationActivity ageCheck = Robolectric.buildActivity(AgeVerificationActivity.class, toAgeCheck).setup().get();
        waitFor(ageCheck, "Only for 18+");
    }

    private static View waitFor(Activity screen, String text) throws InterruptedException {
        View found = null;
        for (int i = 0; i < 60 && found == null; i++) {
            idle();
            found = withText(screen.getWindow().getDecorView(), text);
        }
        assertNotNull("shows " + text, found);
        return found;
    }
}
