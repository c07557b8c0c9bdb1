package storeextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.content.Intent;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import home.SignedInHome;

import in.calteria.app.featureFlag.FeatureFlagConstants;
import in.calteria.customPage.CustomPageActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** A home banner's custom page: opened only while remote config enables custom pages, filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class CustomPageTest extends BackendTest {

    @Test
    public void anOffersBannerOnHomeOpensThePageWithItsProducts() throws Exception {
        customPagesEnabled(true);
        SignedInHome.signIn();
        Intent toPage = SignedInHome.tapBannerOnHome(SignedInHome.openHomeAfterLogin(), 1);
        assertEquals(CustomPageActivity.class.getName(), toPage.getComponent().getClassName());
        CustomPageActivity page = Robolectric.buildActivity(CustomPageActivity.class, toPage).setup().get();
        View screen = page.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("Product 2 of offers-grocery-1"));
        assertTrue(text(screen), text(screen).contains("Product 1 of offers-grocery-1"));
    }

    @Test
    public void withCustomPagesOffTheBannerOpensNothing() throws Exception {
        customPagesEnabled(false);
        SignedInHome.signIn();
        assertNull(SignedInHome.tapBannerOnHome(SignedInHome.openHomeAfterLogin(), 1));
    }

    /** The app's remote-config defaults, with the custom page flag as the server would set it. */
    private static void customPagesEnabled(boolean on) {
        Map<String, Object> values = new HashMap<>(FeatureFlagConstants.INSTANCE.getDefaultValues());
        values.put(FeatureFlagConstants.CUSTOM_PAGE_ENABLED, on);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }
}
