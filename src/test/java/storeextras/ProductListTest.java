package storeextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Screens.withText;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calteria.user.R;

import home.SignedInHome;

import in.calteria.productlist.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/**
 * A home widget's product list: the home page's tile opens the list, filled with the store's products, whose Add
 * fills the list's cart bar; the server out of reach as it loads, its error, and the retry that loads it once the
 * server answers again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends BackendTest {

    @Test
    public void aProductListTileOnHomeOpensTheStoresProducts() throws Exception {
        SignedInHome.signIn();
        Intent toList = SignedInHome.tapOnHome(SignedInHome.openHomeAfterLogin(), "Store grocery-1's products");
        assertEquals(ProductListActivity.class.getName(), toList.getComponent().getClassName());
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, toList).setup().get();
        View screen = list.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("Product 2 of grocery-1"));
        assertTrue(text(screen), text(screen).contains("Product 1 of grocery-1"));
        // The list's title shows on its toolbar.
        assertEquals("Store grocery-1's products", ((TextView) list.findViewById(R.id.toolbarTitle)).getText().toString());

        // The first product's Add puts it in the cart; the list's cart bar shows it.
        ((View) withText(screen, "Add").getParent()).performClick();
        View cartBar = list.findViewById(R.id.bottom_pricing_fragment);
        waitFor(() -> text(cartBar).contains("1 item\n\u20b910\n"));
    }

    @Test
    public void aListTheServerCannotGiveShowsItsErrorAndRetries() throws Exception {
        SignedInHome.signIn();
        Intent toList = SignedInHome.tapOnHome(SignedInHome.openHomeAfterLogin(), "Store grocery-1's products");
        // The server cannot be reached as the list loads.
        backend.close();
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, toList).setup().get();
        View screen = list.getWindow().getDecorView();
        String retry = list.getString(R.string.unknown_error_action_button_text);
        waitFor(() -> text(screen).contains(retry));
        assertTrue(text(screen), text(screen).contains("Please retry") && !text(screen).contains("Product 1"));

        backend = backend.again();
        withText(screen, retry).performClick();
        waitFor(() -> text(screen).contains("Product 2 of grocery-1"));
        assertTrue(text(screen), !text(screen).contains(retry));
    }
}
