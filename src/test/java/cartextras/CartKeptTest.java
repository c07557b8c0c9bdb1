package cartextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static cart.AddToCartTest.cartContext;
import static cart.AddToCartTest.counter;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.product;
import static cart.AddToCartTest.repo;
import static cart.AddToCartTest.tap;
import static cart.AddToCartTest.wrapper;
import static start.Screens.settle;
import static store.BrowseStoresTest.waitFor;

import cart.DispatchQuantityChangedEffect;
import cart.GlobalCartEffects;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItemKt;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calteria.user.R;

import in.calteria.globalCart.CartType;
import in.calteria.store.StoreActivity;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import start.BackendTest;
import store.BrowseStoresTest;

/**
 * A store's cart outlives the app's process: the next start finds it in the app's database; a store page opened
 * again shows the counts of its products in the cart, and its cart bar their count and price.
 */
@RunWith(RobolectricTestRunner.class)
public class CartKeptTest extends BackendTest {

    @Test
    public void theCartOfAStoreIsThereAfterARestart() throws Exception {
        CartItem line = ProductItemKt.toCartItemWithoutVariantsOrAddons(product("dz-store-a", "sku-tea", "Masala tea", 40), 3);
        GlobalCartDatabaseWrapper before = wrapper();
        Observable.just(new DispatchQuantityChangedEffect(line, 3, cartContext("dz-store-a", "Corner Kitchen"), false, true))
                .compose(new GlobalCartEffects().dispatchQuantityChanged(repo(), before)).blockingFirst();
        String task = io(before::getTaskReferenceId);

        // The process ends: the open database goes, its file stays; the next start opens it again.
        CalteriaRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        Field instance = CalteriaRoomDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);

        List<CartItem> cart = io(() -> repo().getAllItems());
        assertEquals(1, cart.size());
        assertEquals("sku-tea", cart.get(0).getSkuId());
        assertEquals(3, (int) cart.get(0).getCount());
        assertEquals(120, (int) cart.get(0).getAmount());
        GlobalCartDatabaseWrapper after = wrapper();
        assertEquals(CartType.BUY, io(after::getGlobalCartType));
        assertEquals("Corner Kitchen", io(after::getStoreName));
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
        assertTrue(BrowseStoresTest.text(cartBar), BrowseStoresTest.text(cartBar).contains("1 item\n\u20b910\n"));
    }
}
