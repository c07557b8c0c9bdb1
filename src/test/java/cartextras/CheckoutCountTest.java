package cartextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import static cart.AddToCartTest.cartContext;
import static cart.AddToCartTest.idle;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.product;
import static cart.AddToCartTest.repo;
import static start.Screens.withText;
import static cart.AddToCartTest.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cart.DispatchQuantityChangedEffect;
import cart.GlobalCartEffects;

import com.calteria.pojo.Addresses;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItemKt;
import com.calteria.user.R;

import in.calteria.app_navigation.AppNavigator;
import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.globalCart.skuCart.CartContext;
import in.core.checkout.widgets.CheckoutSingleCartItemLayout;
import in.core.checkout.widgets.PricingDataView;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.BackendTest;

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
        CheckoutActivity checkout = twoTeasAtCheckout();
        button(checkout, "Place order ₹300");
        // The header names the store whose cart it is.
        assertEquals("Store dz-store-a", ((TextView) checkout.findViewById(R.id.tvStoreName)).getText().toString());

        // The cart's row, with its counter at 2: its minus takes one off.
        View row = button(checkout, "Masala tea");
        while (!(row instanceof CheckoutSingleCartItemLayout)) {
            row = (View) row.getParent();
        }
        TextView count = row.findViewById(R.id.count_view).findViewById(R.id.tv_button_add);
        assertEquals("2", count.getText().toString());
        row.findViewById(R.id.count_view).findViewById(R.id.decrease_btn).performClick();

        button(checkout, "Place order ₹150");
        CartItem now = io(() -> repo().getAllItems()).get(0);
        assertEquals(1, (int) now.getCount());
        assertEquals(150, (int) now.getAmount());
    }

    @Test
    public void theBillShowsTheItemsTotalAndWhatIsToPay() throws Exception {
        CheckoutActivity checkout = twoTeasAtCheckout();
        button(checkout, "Place order ₹300");
        assertEquals("₹300", billValue(checkout, "Item total"));
        assertEquals("₹300", billValue(checkout, "To pay"));
    }

    /** The value of the bill's row with the given name. */
    public static String billValue(CheckoutActivity checkout, String row) throws InterruptedException {
        View name = button(checkout, row);
        while (!(name instanceof PricingDataView)) {
            name = (View) name.getParent();
        }
        return ((TextView) name.findViewById(R.id.value_txt)).getText().toString();
    }

    /** Two 150 teas from one store in the cart, and the checkout that the store's cart opens for them. */
    public static CheckoutActivity twoTeasAtCheckout() throws Exception {
        return atCheckout(ProductItemKt.toCartItemWithoutVariantsOrAddons(product("dz-store-a", "sku-tea", "Masala tea", 150), 2),
                cartContext("dz-store-a", "Corner Kitchen"));
    }

    /** Two of the line in its store's cart, checked out the way the cart bar does. */
    public static CheckoutActivity atCheckout(CartItem line, CartContext store) throws Exception {
        GlobalCartDatabaseWrapper globalCart = wrapper();
        Observable.just(new DispatchQuantityChangedEffect(line, 2, store, false, true))
                .compose(new GlobalCartEffects().dispatchQuantityChanged(repo(), globalCart)).blockingFirst();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator("store", from, null, new Addresses())
                .gotoCheckoutForBuy(io(() -> globalCart.getSkuCartData().getSkuCartItem()), false);
        Intent toCheckout = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get();
    }

    private static View button(CheckoutActivity checkout, String text) throws InterruptedException {
        View button = null;
        for (int i = 0; i < 100 && button == null; i++) {
            idle();
            button = withText(checkout.getWindow().getDecorView(), text);
        }
        assertNotNull(text, button);
        return button;
    }
}
