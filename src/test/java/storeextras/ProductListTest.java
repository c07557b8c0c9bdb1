package storeextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calteria.pojo.Addresses;

import home.SignedInHome;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.app_navigation.AppNavigator;
import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.action.ProductListAction;
import in.calteria.productlist.ProductListActivity;
import in.calteria.store.data.StoreScreenContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** A home widget's product list: the home page's tile opens the list, filled with the store's products. */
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
    }

    @Test
    public void aListTheServerCannotGiveShowsItsError() throws Exception {
        ProductListActivity list = open("offline");
        View screen = list.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("No products of offline now"));
        assertTrue(text(screen), !text(screen).contains("Product 1"));
    }

    private static ProductListActivity open(String dzid) {
        StoreScreenContext context = new StoreScreenContext(null, "PRODUCT_LIST", "grocery", null, null, null, null, null, null);
        Intent toList = perform(new ProductListAction("grocery", "grocery", "funnel-grocery", dzid, context, ProductListAction.TYPE, null));
        assertEquals(ProductListActivity.class.getName(), toList.getComponent().getClassName());
        return Robolectric.buildActivity(ProductListActivity.class, toList).setup().get();
    }

    /** What the home page does with a widget's action: ActionPerformer over the page's AppNavigator. */
    static Intent perform(HomeScreenAction action) {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Addresses address = new Addresses();
        address.setLat("12.9716");
        address.setLng("77.5946");
        address.setCityId(1);
        ActionPerformer performer = new ActionPerformer(new AppNavigator("homepage", home, null, new Addresses()));
        performer.setAddress(address);
        performer.setFunnelId("funnel-home");
        performer.perform(action, null, null);
        return shadowOf(home).getNextStartedActivity();
    }
}
