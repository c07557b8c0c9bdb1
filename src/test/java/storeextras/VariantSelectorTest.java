package storeextras;

import static cart.AddToCartTest.cartContext;
import static cart.AddToCartTest.product;
import static cart.AddToCartTest.session;
import static cart.AddToCartTest.variant;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calteria.pojo.sku.AddOn;
import com.calteria.pojo.sku.ProductItem;
import com.calteria.pojo.sku.VariantBottomSheetData;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.store.sku.AddonsActivity;
import com.calteria.store.sku.AddonsFragment;
import com.calteria.store.sku.VariantSelectorBottomSheetFragment;
import com.calteria.utils.PreferencesKotlinUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendTest;

/** Variant selection: with the config's variant sheet on, a product's customisation opens the variant sheet. */
@RunWith(RobolectricTestRunner.class)
public class VariantSelectorTest extends BackendTest {

    @Test
    public void aProductWithVariantSheetsOpensTheVariantSelector() throws Exception {
        FragmentActivity addons = open(product("dz-store-b", "sku-tea", "Masala tea", 0, sheet(variant("v-cup", 20)), sheet(variant("v-flask", 90))));
        View page = addons.getWindow().getDecorView();
        waitFor(() -> text(page).contains("v-flask"));
        assertTrue(text(page), text(page).contains("v-cup"));
        assertTrue(shows(addons, VariantSelectorBottomSheetFragment.class));
    }

    @Test
    public void variantsWithoutASheetKeepTheOlderCustomisationScreen() throws Exception {
        FragmentActivity addons = open(product("dz-store-b", "sku-coffee", "Filter coffee", 0, variant("v-cup", 25)));
        waitFor(() -> shows(addons, AddonsFragment.class));
        assertFalse(shows(addons, VariantSelectorBottomSheetFragment.class));
    }

    /** The customisation screen a store opens for the product, with the global config's variant sheet flag on. */
    private static FragmentActivity open(ProductItem product) {
        // What ConfigUpdater stores from the global config's variantSelectorBSV1 flag.
        SharedPreferences.Editor editor = PreferencesKotlinUtils.INSTANCE.getSharedPreferences().edit();
        ConfigPreferences.INSTANCE.setVariantSelectorFeatureFlag(editor, true);
        editor.commit();
        AddonsActivity.Screen screen = new AddonsActivity.Screen(session(), product, null, "store", "store_page",
                null, false, null, cartContext(product.getDzid(), "Tea Point"), false, null, -1, false, false, null, false, null, false);
        return Robolectric.buildActivity(AddonsActivity.class,
                AddonsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), screen, false)).setup().get();
    }

    private static boolean shows(FragmentActivity screen, Class<?> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return true;
            }
        }
        return false;
    }

    private static AddOn sheet(AddOn variant) {
        variant.setVariantBottomSheet(new VariantBottomSheetData("", null, null, null));
        return variant;
    }
}
