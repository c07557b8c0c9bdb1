package cartextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static cart.AddToCartTest.configAtStart;
import static cart.AddToCartTest.counter;
import static cart.AddToCartTest.customise;
import static cart.AddToCartTest.idle;
import static cart.AddToCartTest.io;
import static cart.AddToCartTest.repo;
import static cart.AddToCartTest.tap;
import static cart.AddToCartTest.wrapper;
import static start.Screens.withText;
import static store.BrowseStoresTest.storeIntent;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.UdfCartBottomSheet;

import com.calteria.pojo.cart.CartItem;
import com.calteria.store.sku.SkuCartBottomSheet;
import com.calteria.user.R;

import in.calteria.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import start.BackendTest;

/**
 * The cart sheet the store page opens on a product with several lines (two sizes chosen): a line's count goes up,
 * another line is taken out.
 */
@RunWith(RobolectricTestRunner.class)
public class CartSheetTest extends BackendTest {

    @Test
    public void twoSizesOfAProductOpenTheCartSheetWhereALineCountsUpAndAnotherIsRemoved() throws Exception {
        configAtStart();
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class, storeIntent("grocery")).setup();
        View sizes = counter(store.get(), "Product 3 of grocery-1");
        customise(store, tap(sizes, R.id.add_button), "Small");
        // One more of it: the sheet that repeats the last size, or lets the user choose again.
        tap(sizes, R.id.increase_btn);
        sheet(SkuCartBottomSheet.class).findViewById(R.id.confirmButton).performClick();
        customise(store, sizes, "Large");
        assertEquals(2, (int) io(() -> repo().getCount()));

        // One less: with two lines of it, the cart sheet on its lines.
        tap(sizes, R.id.decrease_btn);
        UdfCartBottomSheet sheet = sheet(UdfCartBottomSheet.class);
        RecyclerView list = sheet.binding().list;
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() != 2; i++) {
            idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        idle(); // the count buttons take a tap 400 ms after the last one
        assertEquals(1, count("Large"));

        // Each row's counter (the binding's countItem): one more small, one large taken out.
        row(list, "Small").findViewById(R.id.countItem).findViewById(R.id.increase_btn).performClick();
        row(list, "Large").findViewById(R.id.countItem).findViewById(R.id.decrease_btn).performClick();
        for (int i = 0; i < 40 && (count("Small") != 2 || count("Large") != 0); i++) {
            idle();
        }
        assertEquals(2, count("Small"));
        assertEquals(0, count("Large"));

        // Closing the sheet keeps the counts; the store's cart stays held.
        sheet.binding().header.close.performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertEquals(2, count("Small"));
        assertEquals("Store grocery-1", io(wrapper()::getStoreName));
    }

    /** The sheet of the type that the store page shows, once shown. */
    private static <T extends Dialog> T sheet(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 20 && !type.isInstance(ShadowDialog.getLatestDialog()); i++) {
            idle();
        }
        assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), type.isInstance(ShadowDialog.getLatestDialog()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** The count of the cart's line of the size (0 without one). */
    private static int count(String size) throws Exception {
        for (CartItem line : io(() -> repo().getAllItems())) {
            if (size.equals(line.getVariants().get(0).getTitle())) {
                return line.getCount();
            }
        }
        return 0;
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
