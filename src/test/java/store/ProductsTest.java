package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;
import static start.Screens.withText;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.calteria.pojo.Addresses;
import com.calteria.pojo.sku.ProductItem;
import com.calteria.user.R;

import in.calteria.dunzocashpage.referral.AsyncOp;
import in.calteria.productdetails.ui.activities.ProductDetailsActivity;
import in.calteria.productdetails.ui.screendata.ProductDetailsScreenData;
import in.calteria.store.data.Location;
import in.calteria.store.StoreActivity;
import in.calteria.store.data.StoreScreenContext;
import in.calteria.task.TaskSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** Products: a product tapped on its store's page opens its details page, filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends BackendTest {

    @Test
    public void aProductTappedOnTheStorePageShowsItsDetailsFromTheServer() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, BrowseStoresTest.storeIntent("grocery")).setup().get();
        View storePage = store.getWindow().getDecorView();
        waitFor(() -> text(storePage).contains("Product 2 of grocery-1"));
        ((View) withText(storePage, "Product 2 of grocery-1").getParent().getParent()).performClick();
        Intent toDetails = BrowseStoresTest.nextScreen(store);
        assertEquals(ProductDetailsActivity.class.getName(), toDetails.getComponent().getClassName());

        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, toDetails).setup().get();
        View page = details.getWindow().getDecorView();
        waitFor(() -> text(page).contains("Product 2 of grocery-1"));
    }

    @Test
    public void aProductTheServerNoLongerHasShowsTheErrorPage() throws Exception {
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, detailsIntent("grocery-1-sku-gone")).setup().get();
        waitFor(() -> details.mobiusViewModel().getModel().getPageApiState() == AsyncOp.FAILURE);
        assertEquals(View.VISIBLE, details.findViewById(R.id.error_container).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.action_button).getVisibility());
        assertTrue(text(details.getWindow().getDecorView()), !text(details.getWindow().getDecorView()).contains("Product"));
    }

    /** The intent StoreActivity.openSkuDetailsPage sends for a product of store grocery-1. */
    static Intent detailsIntent(String skuId) {
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        Addresses address = new Addresses();
        address.setLat("12.9716");
        address.setLng("77.5946");
        ProductItem product = new ProductItem();
        product.setSkuId(skuId);
        product.setDzid("grocery-1");
        StoreScreenContext context = new StoreScreenContext(null, "STORE_PAGE", "grocery", null, null, null, "grocery-1", null, null);
        ProductDetailsActivity.Companion.startActivity(store, ProductDetailsScreenData.Companion.from(skuId, "grocery-1", context, null,
                new TaskSession("grocery", "grocery", "funnel-grocery", null, "MERCHANT_CATALOGUED", address), "sp_page_load",
                new Location("12.9716", "77.5946"), "grocery", false, product, null, 0, null));
        return shadowOf(store).getNextStartedActivity();
    }
}
