package storeextras;

import static cart.AddToCartTest.configAtStart;
import static cart.AddToCartTest.counter;
import static cart.AddToCartTest.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static store.BrowseStoresTest.nextScreen;
import static store.BrowseStoresTest.storeIntent;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calteria.store.sku.AddonsActivity;
import com.calteria.store.sku.AddonsFragment;
import com.calteria.store.sku.VariantSelectorBottomSheetFragment;

import in.calteria.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.BackendTest;

/**
 * Variant selection from a store's page, with the app config's variant sheet on: a product whose sizes carry the
 * sheet (a food store's) opens the variant sheet; sizes without one keep the older customisation screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class VariantSelectorTest extends BackendTest {

    @Test
    public void aProductWithVariantSheetsOpensTheVariantSelector() throws Exception {
        FragmentActivity addons = addSizes("food");
        View page = addons.getWindow().getDecorView();
        waitFor(() -> text(page).contains("Large"));
        assertTrue(text(page), text(page).contains("Small"));
        assertTrue(shows(addons, VariantSelectorBottomSheetFragment.class));
    }

    @Test
    public void variantsWithoutASheetKeepTheOlderCustomisationScreen() throws Exception {
        FragmentActivity addons = addSizes("grocery");
        waitFor(() -> shows(addons, AddonsFragment.class));
        assertFalse(shows(addons, VariantSelectorBottomSheetFragment.class));
    }

    /** The screen that ADD on the third product (in sizes) of the category's first store opens, after the app's start. */
    private static FragmentActivity addSizes(String subTag) throws Exception {
        configAtStart();
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, storeIntent(subTag)).setup().get();
        tap(counter(store, "Product 3 of " + subTag + "-1"), com.calteria.user.R.id.add_button);
        return Robolectric.buildActivity(AddonsActivity.class, nextScreen(store)).setup().get();
    }

    private static boolean shows(FragmentActivity screen, Class<?> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }
}
