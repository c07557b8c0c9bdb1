package storeextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;
import static storeextras.ProductListTest.perform;

import android.content.Intent;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import in.calteria.app.featureFlag.FeatureFlagConstants;
import in.calteria.customPage.CustomPageActivity;
import in.calteria.home.action.CustomPageAction;
import in.calteria.store.data.StoreScreenContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** A home widget's custom page: opened only while remote config enables custom pages, filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class CustomPageTest extends BackendTest {

    @Test
    public void aCustomPageWidgetOpensThePageWithItsProducts() throws Exception {
        customPagesEnabled(true);
        Intent toPage = perform(action("offers-7"));
        assertEquals(CustomPageActivity.class.getName(), toPage.getComponent().getClassName());
        CustomPageActivity page = Robolectric.buildActivity(CustomPageActivity.class, toPage).setup().get();
        View screen = page.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("Product 2 of offers-7"));
        assertTrue(text(screen), text(screen).contains("Product 1 of offers-7"));
    }

    @Test
    public void withCustomPagesOffTheWidgetOpensNothing() {
        customPagesEnabled(false);
        assertNull(perform(action("offers-8")));
    }

    private static CustomPageAction action(String referenceId) {
        StoreScreenContext context = new StoreScreenContext(null, "CUSTOM_PAGE", "grocery", null, null, null, null, null, null);
        return new CustomPageAction("CUSTOM_PAGE", "store-9", "funnel-grocery", "grocery", "grocery", referenceId, context, null);
    }

    /** The app's remote-config defaults, with the custom page flag as the server would set it. */
    private static void customPagesEnabled(boolean on) {
        Map<String, Object> values = new HashMap<>(FeatureFlagConstants.INSTANCE.getDefaultValues());
        values.put(FeatureFlagConstants.CUSTOM_PAGE_ENABLED, on);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }
}
