package cartextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static cart.AddToCartTest.counter;
import static cart.AddToCartTest.idle;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.repo;
import static cart.AddToCartTest.tap;
import static start.Screens.withText;
import static cart.AddToCartTest.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calteria.pojo.cart.CartItem;
import com.calteria.user.R;

import home.SignedInHome;

import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.store.StoreActivity;
import in.core.checkout.widgets.CheckoutSingleCartItemLayout;
import in.core.checkout.widgets.PricingDataView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.BackendTest;

import store.BrowseStoresTest;

/**
 * Checkout's prices: a cart line's count changed on the checkout (its row's minus) keeps the new count and is
 * priced again; the bill shows the items' total and what is to pay.
 * A tall screen, so that the bill below checkout's address widget and item rows is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CheckoutCountTest extends BackendTest {

    @Test
    public void theRowsMinusLowersTheCountAndTheCheckoutIsPricedAgain() throws Exception {
        CheckoutActivity checkout = twoFromAStoreAtCheckout();
        button(checkout, "Place order ₹20");
        // The header names the store whose cart it is.
        assertEquals("Store grocery-2", ((TextView) checkout.findViewById(R.id.tvStoreName)).getText().toString());

        // The cart's row, with its counter at 2: its minus takes one off.
        View row = button(checkout, "Product 1 of grocery-2");
        while (!(row instanceof CheckoutSingleCartItemLayout)) {
            row = (View) row.getParent();
        }
        TextView count = row.findViewById(R.id.count_view).findViewById(R.id.tv_button_add);
        assertEquals("2", count.getText().toString());
        row.findViewById(R.id.count_view).findViewById(R.id.decrease_btn).performClick();

        button(checkout, "Place order ₹10");
        CartItem now = io(() -> repo().getAllItems()).get(0);
        assertEquals(1, (int) now.getCount());
        assertEquals(10, (int) now.getAmount());
    }

    @Test
    public void theBillShowsTheItemsTotalAndWhatIsToPay() throws Exception {
        CheckoutActivity checkout = twoFromAStoreAtCheckout();
        button(checkout, "Place order ₹20");
        assertEquals("₹20", billValue(checkout, "Item total"));
        assertEquals("₹20", billValue(checkout, "To pay"));
    }

    /** The value of the bill's row with the given name. */
    public static String billValue(Activity checkout, String row) throws InterruptedException {
        View name = button(checkout, row);
        while (!(name instanceof PricingDataView)) {
            name = (View) name.getParent();
        }
        return ((TextView) name.findViewById(R.id.value_txt)).getText().toString();
    }

    /**
     * As a signed-in user orders from home: the popular store grocery-2 tapped, its Product 1 (₹10) added and
     * raised to two on the store page, then the store's cart bar: the checkout it opens.
     */
    public static CheckoutActivity twoFromAStoreAtCheckout() throws Exception {
        return twoAtCheckout("Product 1 of grocery-2");
    }

    /** As twoFromAStoreAtCheckout, with two of the given product of grocery-2. */
    public static CheckoutActivity twoAtCheckout(String product) throws Exception {
        SignedInHome.signIn();
        return checkoutFrom(twoFromAStore(SignedInHome.openHomeAfterLogin(), product));
    }

    /** From home, the popular store grocery-2's page with two of its product added there (ADD, then +). */
    public static StoreActivity twoFromAStore(MainActivity home, String product) throws Exception {
        return twoOf(SignedInHome.tapOnHome(home, "Store grocery-2"), product);
    }

    /** The store page the intent opens, with two of its product added there (ADD, then +) to an empty cart. */
    public static StoreActivity twoOf(Intent toStore, String product) throws Exception {
        io(() -> wrapper().clearDbData());
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, toStore).setup().get();
        tap(tap(counter(store, product), R.id.add_button), R.id.increase_btn);
        for (int i = 0; i < 40 && io(() -> repo().getAllItems()).stream().mapToInt(CartItem::getCount).sum() != 2; i++) {
            idle();
        }
        return store;
    }

    /** The store page's cart bar tapped: the checkout it opens. */
    public static CheckoutActivity checkoutFrom(StoreActivity store) throws Exception {
        store.findViewById(R.id.btnContinue).performClick();
        Intent toCheckout = BrowseStoresTest.nextScreen(store);
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        return Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get();
    }

    private static View button(Activity checkout, String text) throws InterruptedException {
        View button = null;
        for (int i = 0; i < 100 && button == null; i++) {
            idle();
            button = withText(checkout.getWindow().getDecorView(), text);
        }
        assertNotNull(text, button);
        return button;
    }
}
