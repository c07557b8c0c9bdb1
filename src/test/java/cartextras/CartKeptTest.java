package cartextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static cart.AddToCartTest.counter;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.repo;
import static cart.AddToCartTest.tap;
import static cart.AddToCartTest.wrapper;
import static start.Screens.settle;
import static store.BrowseStoresTest.waitFor;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.pojo.cart.CartItem;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calteria.user.R;

import home.SignedInHome;

import in.calteria.globalCart.CartType;
import in.calteria.store.StoreActivity;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import start.BackendTest;
import start.Screens;
import store.BrowseStoresTest;

/**
 * A store's cart outlives the app's process: the next start finds it in the app's database; a store page opened
 * again shows the counts of its products in the cart, and its cart bar their count and price.
 */
@RunWith(RobolectricTestRunner.class)
public class CartKeptTest extends BackendTest {

    @Test
    public void theCartOfAStoreIsThereAfterARestart() throws Exception {
        SignedInHome.signIn();
        CheckoutCountTest.twoFromAStore(SignedInHome.openHomeAfterLogin(), "Product 1 of grocery-2");
        String task = io(wrapper()::getTaskReferenceId);

        // The process ends: the open database goes, its file stays; the next start opens it again.
        CalteriaRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        Field instance = CalteriaRoomDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        // The app started again: a new launcher, its splash and the screen it opens.
        Screens.screenAfterRestart();

        List<CartItem> cart = io(() -> repo().getAllItems());
        assertEquals(1, cart.size());
        assertEquals("grocery-2-sku-1", cart.get(0).getSkuId());
        assertEquals(2, (int) cart.get(0).getCount());
        assertEquals(20, (int) cart.get(0).getAmount());
        GlobalCartDatabaseWrapper after = wrapper();
        assertEquals(CartType.BUY, io(after::getGlobalCartType));
        assertEquals("Store grocery-2", io(after::getStoreName));
        assertEquals(task, io(after::getTaskReferenceId));
    }

    @Test
    public void aStorePageOpenedAgainShowsTheCountOfAProductInTheCart() throws Exception {
        io(() -> wrapper().clearDbData());
        Intent toStore = BrowseStoresTest.storeIntent("grocery");
        ActivityController<StoreActivity> first = Robolectric.buildActivity(StoreActivity.class, toStore).setup();
        tap(counter(first.get(), "Product 1 of grocery-1"), R.id.add_button);
        for (int i = 0; i < 40 && io(() -> repo().getCount()) != 1; i++) {
            settle(100);
        }
        first.pause().stop().destroy();

        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, toStore).setup().get();
        View again = counter(store, "Product 1 of grocery-1");
        waitFor(() -> "1".contentEquals(((TextView) again.findViewById(R.id.tv_button_add)).getText()));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.add_button).getVisibility());
        // The cart bar counts and prices it.
        View cartBar = store.findViewById(R.id.bottom_pricing_fragment);
        waitFor(() -> BrowseStoresTest.text(cartBar).contains("1 item\n\u20b910\n"));
        assertTrue(BrowseStoresTest.text(cartBar), BrowseStoresTest.text(cartBar).contains("1 item\n\u20b910\n"));
    }
}
