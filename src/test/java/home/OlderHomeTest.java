package home;

import static start.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.until;
import static store.BrowseStoresTest.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.OrderRoutes;
import backend.RepeatRoutes;

import cart.AddToCartTest;

import com.calteria.pojo.cart.CartItem;
import com.calteria.store.SkuStoreActivity;
import com.calteria.store.SkuStoreScreenData;
import com.calteria.storelisting.StoreListingActivity;
import com.calteria.user.R;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.globalCart.skuCart.CartContext;
import in.calteria.home.HomeScreenActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.TestDevice;

/**
 * The older home (in.calteria.home.HomeScreenActivity, started beneath the older checkout's tracking): the
 * server's page for the user's area lists its store, its grocery category, a banner and the past orders; a tap
 * on the store opens that store's page (whose steppers set the product's line in the cart), one on the category
 * tile the category's stores, one on the banner the banner's store; a past order bought at a store is repeated
 * from it. A page that can't load shows its error with a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeTest extends SignedInHome {

    @Before
    public void facebookSdk() {
        TestDevice.startTheFacebookSdk();
    }

    @Test
    public void theOlderHomeListsTheAreasStoreAndATapOpensIt() throws Exception {
        HomeScreenActivity home = openOlderHome();
        // No GPS fix: the page is for the service area the server places it in.
        waitFor(() -> "Service area".contentEquals(((TextView) home.findViewById(R.id.deliverToAddress)).getText()));
        assertEquals("Service area", ((TextView) home.findViewById(R.id.deliverToAddress)).getText().toString());
        // A user who never opened the Calteria Cash tab sees the server's badge on it.
        waitFor(() -> "NEW".contentEquals(((TextView) home.findViewById(R.id.calteriaCashBadgeText)).getText()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.calteriaCashBadge).getVisibility());
        assertEquals("NEW", ((TextView) home.findViewById(R.id.calteriaCashBadgeText)).getText().toString());
        RecyclerView widgets = home.findViewById(R.id.widgetsRecyclerView);
        waitFor(() -> widgets.getChildCount() > 0);
        View row = widgets.getChildAt(0).findViewById(R.id.store);
        assertEquals("Store grocery-1", ((TextView) row.findViewById(R.id.storeTitle)).getText().toString());

        row.performClick();
        settle(300);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(SkuStoreActivity.class.getName(), store.getComponent().getClassName());
        SkuStoreScreenData opened = store.getParcelableExtra("screenData");
        assertEquals("grocery-1", opened.getDzid());
        assertEquals("Service area", opened.getTaskSession().getSelectedAddress().getTag());

        // The store's page lists the store's tabs, the first one's products shown.
        SkuStoreActivity page = Robolectric.buildActivity(SkuStoreActivity.class, store).setup().get();
        waitFor(() -> text(page.getWindow().getDecorView()).contains("Fruits 1 of grocery-1") && text(page.getWindow().getDecorView()).contains("Snacks"));
        String shown = text(page.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Fruits") && shown.contains("Snacks") && shown.contains("Fruits 1 of grocery-1"));

        // A product's stepper adds it to the cart, under the store's cart context; its plus and minus set the
        // line's count, down to none.
        View stepper = page.findViewById(R.id.countItem);
        stepper.findViewById(R.id.add_button).performClick();
        settle(1500);
        assertEquals("grocery-1", AddToCartTest.io(() -> AddToCartTest.wrapper().getSkuCartData()).getSkuCartItem().getDzid());
        stepper.findViewById(R.id.increase_btn).performClick();
        settle(1500);
        assertEquals(Integer.valueOf(2), countOf("Fruits 1 of grocery-1"));
        stepper.findViewById(R.id.decrease_btn).performClick();
        settle(1500);
        stepper.findViewById(R.id.decrease_btn).performClick();
        settle(1500);
        assertEquals(null, countOf("Fruits 1 of grocery-1"));
    }

    /** The count of the product's line in the cart, or null without one. */
    private static Integer countOf(String product) throws Exception {
        List<CartItem> cart = AddToCartTest.io(() -> AddToCartTest.repo().getAllItems());
        return cart.stream().filter(line -> product.equals(line.getProduct().getTitle())).map(CartItem::getCount).findFirst().orElse(null);
    }

    @Test
    public void aCategoryTileAndABannerOpenTheirActions() throws Exception {
        HomeScreenActivity home = openOlderHome();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.widgetsRecyclerView)).getChildCount() > 2);
        View categories = ((RecyclerView) home.findViewById(R.id.widgetsRecyclerView)).getChildAt(1);
        assertEquals("Shop by category", ((TextView) categories.findViewById(R.id.title)).getText().toString());
        ((ViewGroup) categories.findViewById(R.id.container)).getChildAt(0).performClick();
        settle(600);
        Intent stores = shadowOf(home).getNextStartedActivity();
        assertEquals(StoreListingActivity.class.getName(), stores.getComponent().getClassName());

        // A banner posts its action the same way: this one opens the area's other store.
        RecyclerView banners = ((RecyclerView) home.findViewById(R.id.widgetsRecyclerView)).getChildAt(2).findViewById(R.id.bannerWidgetRecyclerView);
        banners.getChildAt(0).performClick();
        settle(600);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(SkuStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("grocery-2", ((SkuStoreScreenData) store.getParcelableExtra("screenData")).getDzid());
    }

    @Test
    public void aPastOrderIsRepeatedIntoItsStoresCheckout() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "COMPLETED", "Delivered", "Brown bread", "Eggs");
        String freshMart = RepeatRoutes.boughtAt(taskId, "Fresh Mart");
        HomeScreenActivity home = openOlderHome();
        RecyclerView widgets = home.findViewById(R.id.widgetsRecyclerView);
        waitFor(() -> widgets.getChildCount() > 0);
        widgets.scrollToPosition(3);
        settle(300);
        View pastOrders = widgets.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Order again", ((TextView) pastOrders.findViewById(R.id.title)).getText().toString());
        View order = ((RecyclerView) pastOrders.findViewById(R.id.list)).getChildAt(0);
        assertEquals("Fresh Mart", ((TextView) order.findViewById(R.id.tvDescription)).getText().toString());

        order.findViewById(R.id.reorder_button).performClick();
        Intent checkout = until(() -> shadowOf(home).getNextStartedActivity(), "checkout");
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(freshMart, ((CartContext) checkout.getParcelableExtra("cart_context")).getDzid());
    }

    @Test
    public void aPageThatCannotLoadShowsItsErrorWithRetry() throws Exception {
        backend.close();
        HomeScreenActivity home = openOlderHome();
        waitFor(() -> home.findViewById(R.id.contentContainer).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.errorContainer).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.contentContainer).getVisibility());
        View screen = home.getWindow().getDecorView();
        assertTrue(text(screen), text(screen).contains(home.getString(R.string.unknown_error_title))
                && text(screen).contains(home.getString(R.string.unknown_error_action_button_text)));
    }

    /** The older home as the older checkout starts it, once the server's page has come. */
    private static HomeScreenActivity openOlderHome() throws InterruptedException {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        settle(2000);
        return home;
    }
}
