package mall;

import static start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.calteria.pojo.Addresses;
import com.calteria.user.R;

import home.SignedInHome;

import in.calteria.app_navigation.ActionPerformer;
import in.calteria.app_navigation.AppNavigator;
import in.calteria.dunzomall.CalteriaMallActivity;
import in.calteria.home.action.CalteriaMallAction;
import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.action.StoreCategoryPageAction;
import in.calteria.store.viewModel.storeCategoryPage.StoreCategoryActivity;
import in.calteria.store.viewModel.storecategoryrevamp.StoreCategoryRevampActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/**
 * Browse stores beyond the store listing, opened the way the home page performs a widget's action: the mall
 * (from the home page's banner: its stores with their products; or the server's error) and a store's category page with its subcategory tabs
 * (the older page for a widget without a subtag).
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest extends BackendTest {

    @Test
    public void aMallBannerOnHomeOpensTheMallWithItsStoresAndProducts() throws Exception {
        SignedInHome.signIn();
        Intent toMall = SignedInHome.tapBannerOnHome(SignedInHome.openHomeAfterLogin(), 0);
        assertEquals(CalteriaMallActivity.class.getName(), toMall.getComponent().getClassName());
        CalteriaMallActivity mall = Robolectric.buildActivity(CalteriaMallActivity.class, toMall).setup().get();
        View screen = mall.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("Product 1 of food-2"));
        assertTrue(text(screen), text(screen).contains("Mall food") && text(screen).contains("Store food-1"));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.ivSearchIcon).getVisibility());
    }

    @Test
    public void aMallTheServerCannotGiveShowsItsErrorWithRetry() throws Exception {
        CalteriaMallActivity mall = open(mallAction("food", "offline"));
        View screen = mall.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("No offline stores near 12.9716"));
        assertTrue(text(screen), text(screen).contains("Retry") && !text(screen).contains("Store food-1"));
    }

    @Test
    public void aCategoryWidgetOpensTheStoresCategoryPageWithItsSubcategories() throws Exception {
        Intent toCategory = perform(new StoreCategoryPageAction("Dairy", StoreCategoryPageAction.TYPE, null, null, "store-7",
                "funnel-dairy", "STORE", "grocery", null, "CATEGORY", null, null, null));
        assertEquals(StoreCategoryRevampActivity.class.getName(), toCategory.getComponent().getClassName());
        StoreCategoryRevampActivity category = Robolectric.buildActivity(StoreCategoryRevampActivity.class, toCategory).setup().get();
        View screen = category.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("Product 2 of Dairy 1"));
        assertTrue(text(screen), text(screen).contains("Store store-7") && text(screen).contains("Dairy 2"));

        // The second subcategory's tab opens its own products.
        ((View) withText(screen, "Dairy 2").getParent()).performClick();
        waitFor(() -> text(screen).contains("Product 1 of Dairy 2"));
        assertEquals(1, ((ViewPager) category.findViewById(R.id.vpSubCategory)).getCurrentItem());
    }

    @Test
    public void aCategoryWidgetWithoutASubtagOpensTheOlderCategoryPage() throws Exception {
        Intent toCategory = perform(new StoreCategoryPageAction("Dairy", StoreCategoryPageAction.TYPE, null, null, "store-7",
                "funnel-dairy", "STORE", null, null, "CATEGORY", null, null, null));
        assertEquals(StoreCategoryActivity.class.getName(), toCategory.getComponent().getClassName());
        StoreCategoryActivity category = Robolectric.buildActivity(StoreCategoryActivity.class, toCategory).setup().get();
        View screen = category.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("Product 2 of Dairy 1"));

        ((View) withText(screen, "Dairy 2").getParent()).performClick();
        waitFor(() -> text(screen).contains("Product 1 of Dairy 2"));
        assertEquals(1, ((ViewPager) category.findViewById(R.id.pager)).getCurrentItem());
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

    private static CalteriaMallActivity open(CalteriaMallAction action) throws InterruptedException {
        Intent toMall = perform(action);
        assertEquals(CalteriaMallActivity.class.getName(), toMall.getComponent().getClassName());
        return Robolectric.buildActivity(CalteriaMallActivity.class, toMall).setup().get();
    }

    private static CalteriaMallAction mallAction(String subTag, String skuMeta) {
        return new CalteriaMallAction("MALL", subTag, "funnel-" + subTag, "mall-" + subTag, "Mall " + subTag, null,
                "Mall " + subTag, null, skuMeta, null, null, null, null, true, null, null, CalteriaMallAction.TYPE);
    }
}
