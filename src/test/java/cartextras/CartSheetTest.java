package cartextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import static cart.AddToCartTest.cartContext;
import static cart.AddToCartTest.idle;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.product;
import static cart.AddToCartTest.repo;
import static cart.AddToCartTest.saveCartLimits;
import static cart.AddToCartTest.session;
import static start.Screens.withText;
import static cart.AddToCartTest.wrapper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.UdfCartBottomSheet;

import cart.DispatchQuantityChangedEffect;
import cart.GlobalCartEffects;

import com.calteria.activities.AboutCalteriaActivity;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.ProductItem;
import com.calteria.pojo.sku.ProductItemKt;
import com.calteria.user.R;

import in.calteria.globalCart.skuCart.CartContext;

import io.reactivex.Observable;

import kotlin.Unit;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** The cart sheet a screen opens on the cart's lines: a line's count goes up, another line is taken out. */
@RunWith(RobolectricTestRunner.class)
public class CartSheetTest extends BackendTest {

    @Test
    public void aLineCountsUpAndAnotherIsRemovedFromTheCartSheet() throws Exception {
        saveCartLimits(10);
        CartContext kitchen = cartContext("dz-store-a", "Corner Kitchen");
        put(product("dz-store-a", "sku-tea", "Masala tea", 40), 2, kitchen);
        put(product("dz-store-a", "sku-cake", "Plum cake", 90), 1, kitchen);

        AboutCalteriaActivity screen = Robolectric.buildActivity(AboutCalteriaActivity.class).setup().get();
        // The sheet on the whole cart (no sku named).
        UdfCartBottomSheet sheet = new UdfCartBottomSheet(screen, screen, "dz-store-a", "", "Corner Kitchen", 3, 0,
                session(), "store", "store_page", null, (sku, dzid) -> Unit.INSTANCE, (sku, dzid) -> Unit.INSTANCE, kitchen);
        sheet.show();
        RecyclerView list = sheet.binding().list;
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() != 2; i++) {
            idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        idle(); // the count buttons take a tap 400 ms after the last one

        // Each row's counter (the binding's countItem): one more tea, the only cake taken out.
        row(list, "Masala tea").findViewById(R.id.countItem).findViewById(R.id.increase_btn).performClick();
        row(list, "Plum cake").findViewById(R.id.countItem).findViewById(R.id.decrease_btn).performClick();
        List<CartItem> cart = null;
        for (int i = 0; i < 40 && (cart == null || cart.size() != 1 || cart.get(0).getCount() != 3); i++) {
            idle();
            cart = io(() -> repo().getAllItems());
        }
        assertEquals(1, cart.size());
        assertEquals("sku-tea", cart.get(0).getSkuId());
        assertEquals(3, (int) cart.get(0).getCount());

        // Closing the sheet keeps the counts; the store's cart stays held.
        sheet.binding().header.close.performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertEquals(3, (int) io(() -> repo().getAllItems()).get(0).getCount());
        assertEquals("Corner Kitchen", io(wrapper()::getStoreName));
    }

    /** A line put into the cart the way a store screen's cart effect writes it. */
    private static void put(ProductItem product, int count, CartContext store) {
        CartItem line = ProductItemKt.toCartItemWithoutVariantsOrAddons(product, count);
        Observable.just(new DispatchQuantityChangedEffect(line, count, store, false, true))
                .compose(new GlobalCartEffects().dispatchQuantityChanged(repo(), wrapper())).blockingFirst();
    }

    private static View row(RecyclerView list, String title) {
        View label = withText(list, title);
        assertNotNull(title, label);
        while (label.getParent() != list) {
            label = (View) label.getParent();
        }
        return label;
    }
}
