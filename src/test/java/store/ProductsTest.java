package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;
import static start.Screens.withText;

import android.content.Intent;
import android.view.View;

import com.calteria.user.R;

import in.calteria.dunzocashpage.referral.AsyncOp;
import in.calteria.productdetails.ui.activities.ProductDetailsActivity;
import in.calteria.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/**
 * Products: a product tapped on its store's page opens its details page, filled from the server; the server out
 * of reach as the page loads, its error page, and the retry that fills it once the server answers again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends BackendTest {

    @Test
    public void aProductTappedOnTheStorePageShowsItsDetailsFromTheServer() throws Exception {
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, productTapped()).setup().get();
        View page = details.getWindow().getDecorView();
        waitFor(() -> text(page).contains("Product 2 of grocery-1"));
    }

    @Test
    public void aProductPageTheServerCannotGiveShowsTheErrorPageAndRetries() throws Exception {
        Intent toDetails = productTapped();
        // The server cannot be reached as the product's page loads.
        backend.close();
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, toDetails).setup().get();
        View page = details.getWindow().getDecorView();
        // The loop's model changes on its own thread; the screen draws it once handed it on the main thread.
        waitFor(() -> details.mobiusViewModel().getModels().getValue() != null
                && details.mobiusViewModel().getModels().getValue().getPageApiState() == AsyncOp.FAILURE);
        assertEquals(View.VISIBLE, details.findViewById(R.id.error_container).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.action_button).getVisibility());
        assertTrue(text(page), !text(page).contains("Product"));

        backend = backend.again();
        details.findViewById(R.id.action_button).performClick();
        waitFor(() -> text(page).contains("Product 2 of grocery-1"));
    }

    /** The second product of the first grocery store's page, tapped: the intent that opens its page. */
    private static Intent productTapped() throws InterruptedException {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, BrowseStoresTest.storeIntent("grocery")).setup().get();
        View storePage = store.getWindow().getDecorView();
        waitFor(() -> text(storePage).contains("Product 2 of grocery-1"));
        ((View) withText(storePage, "Product 2 of grocery-1").getParent().getParent()).performClick();
        Intent toDetails = BrowseStoresTest.nextScreen(store);
        assertEquals(ProductDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        return toDetails;
    }
}
