package cartextras;

import static org.junit.Assert.assertEquals;

import static cart.AddToCartTest.cartContext;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.product;
import static cart.AddToCartTest.repo;
import static cart.AddToCartTest.wrapper;

import cart.DispatchQuantityChangedEffect;
import cart.GlobalCartEffects;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItemKt;

import in.calteria.globalCart.CartType;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendTest;

/** A store's cart outlives the app's process: the next start finds it in the app's database. */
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
}
