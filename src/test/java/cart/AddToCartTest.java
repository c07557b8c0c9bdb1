package cart;

import static start.Screens.withText;
import static store.BrowseStoresTest.nextScreen;
import static store.BrowseStoresTest.storeIntent;
import static store.BrowseStoresTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.cart.CartItem;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.store.sku.AddonsActivity;
import com.calteria.user.R;
import com.calteria.views.CountItemView;

import home.SignedInHome;

import app.product2.CartItemsRepo;

import in.calteria.dunzomall.CalteriaMallActivity;
import in.calteria.globalCart.CartType;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.globalCart.skuCart.CartContext;
import in.calteria.store.StoreActivity;
import in.calteria.task.TaskSession;

import io.reactivex.disposables.CompositeDisposable;

import java.time.Duration;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import start.BackendTest;
import start.Screens;

import store.BrowseStoresTest;


/** Adding an item to the cart from a store's page (a size chosen, the cart's limit), and the cart's count rules. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest extends BackendTest {

    @Before
    public void noCart() throws Exception {
        // The tests of a class share the app's database: each starts with no cart.
        io(() -> wrapper().clearDbData());
    }

    @Test
    public void theSizeChosenOnTheStorePageGoesIntoTheCartOfItsStore() throws Exception {
        configAtStart();
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class, storeIntent("grocery")).setup();
        Activity addons = customise(store, tap(counter(store.get(), "Product 3 of grocery-1"), R.id.add_button), "Large").get();
        assertTrue("the screen closes once the item is saved", addons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addons).getResultCode());
        assertEquals("grocery-1-sku-3-large", shadowOf(addons).getResultIntent().getStringExtra("SELECTED_VARIANT"));

        List<CartItem> cart = io(() -> repo().getAllItems());
        assertEquals(1, cart.size());
        CartItem line = cart.get(0);
        assertEquals("grocery-1-sku-3", line.getSkuId());
        assertEquals(1, (int) line.getCount());
        assertEquals("grocery-1-sku-3-large", line.getVariants().get(0).getVariantId());
        line.updateAmount();
        assertEquals(45, (int) line.getAmount());
        // The store's cart is the one the app holds now: a later store screen finds it by its dzid.
        GlobalCartDatabaseWrapper globalCart = wrapper();
        for (int i = 0; i < 100 && io(globalCart::getGlobalCartType) != CartType.BUY; i++) {
            idle();
        }
        assertEquals(CartType.BUY, io(globalCart::getGlobalCartType));
        assertEquals("grocery-1", io(() -> globalCart.getSkuCartData().getSkuCartItem().getDzid()));
        assertEquals("Store grocery-1", io(globalCart::getStoreName));
    }

    /**
     * The cart's item limit (the server's global config, 10 items): with 10 of a product in the cart, the
     * product's + takes no eleventh (its count stays, the store page says why), and a new item is not added;
     * its customisation screen stays, says why and saves nothing.
     */
    @Test
    public void aNewItemPastTheCartLimitIsNotAdded() throws Exception {
        configAtStart();
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class, storeIntent("grocery")).setup();
        View tea = counter(store.get(), "Product 1 of grocery-1");
        tap(tea, R.id.add_button);
        for (int i = 1; i < 10; i++) {
            tap(tea, R.id.increase_btn);
        }
        for (int i = 0; i < 40 && io(() -> repo().getAllItems()).get(0).getCount() != 10; i++) {
            idle();
        }
        tap(tea, R.id.increase_btn);
        View page = store.get().getWindow().getDecorView();
        waitFor(() -> withText(page, "You can add at most 10 items to a cart") != null);
        assertEquals(10, ((CountItemView) tea).getCount());
        assertEquals(10, (int) io(() -> repo().getAllItems()).get(0).getCount());
        ActivityController<AddonsActivity> addons = customise(store, tap(counter(store.get(), "Product 3 of grocery-1"), R.id.add_button), "Small");

        boolean stays = !addons.get().isFinishing();
        // The limit's tooltip says why.
        View screen = addons.get().getWindow().getDecorView();
        for (int i = 0; i < 10 && withText(screen, "You can add at most 10 items to a cart") == null; i++) {
            idle();
        }
        View tooltip = withText(screen, "You can add at most 10 items to a cart");
        // The user leaves the screen (it listens for the cart bar's continue until it stops).
        addons.pause().stop().destroy();
        assertTrue(stays);
        assertNotNull(tooltip);
        assertEquals(1, (int) io(() -> repo().getCount()));
    }

    /**
     * The app's start for a signed-in user (a new launcher, its splash): the config sync it opens saves the server's
     * global config (the cart's limits) and app config (the variant sheet on).
     */
    public static void configAtStart() throws Exception {
        SignedInHome.signIn();
        Screens.screenAfterRestart();
        assertTrue(ConfigPreferences.INSTANCE.isVariantSelectorFeatureFlag());
        // It opens home; these tests go on from a store's listing instead.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
    }

    /** The count buttons of the product's row on the store page, once shown (the user scrolls the page down to it). */
    public static View counter(StoreActivity store, String product) throws InterruptedException {
        View page = store.getWindow().getDecorView();
        waitFor(() -> withText(page, product) != null || Screens.scrollDown(page));
        return ((View) withText(page, product).getParent()).findViewById(R.id.listItemCountView);
    }

    /** What the counter shows a user, left to right: its words, "-" for its minus and "+" for its plus. */
    public static String shows(View counter) {
        return shows(counter, R.id.decrease_btn, R.id.increase_btn, R.id.count_txt, R.id.tv_button_add);
    }

    /** What a counter shows, left to right: the words of its text views, "-" for its minus and "+" for its plus. */
    public static String shows(View counter, int minus, int plus, int... texts) {
        TreeMap<Integer, String> shown = new TreeMap<>();
        int[] ids = java.util.stream.IntStream.concat(java.util.stream.IntStream.of(minus, plus), java.util.Arrays.stream(texts)).toArray();
        for (int id : ids) {
            View view = counter.findViewById(id);
            if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                shown.put(at[0], id == minus ? "-" : id == plus ? "+" : ((TextView) view).getText().toString());
            }
        }
        return String.join(" ", shown.values());
    }

    /** Taps the count button (a button takes a tap 400 ms after the last one); answers the counter. */
    public static View tap(View counter, int button) throws InterruptedException {
        idle();
        counter.findViewById(button).performClick();
        return counter;
    }

    /**
     * The customisation screen the store page opens (the store paused beneath it): the size's row tapped, then the
     * add button; the store resumes once the screen closes (as the user goes back to it). Answers the screen.
     */
    public static ActivityController<AddonsActivity> customise(ActivityController<StoreActivity> store, View counter, String size)
            throws Exception {
        Intent toAddons = nextScreen(store.get());
        store.pause().stop();
        ActivityController<AddonsActivity> screen = Robolectric.buildActivity(AddonsActivity.class, toAddons).setup();
        AddonsActivity addons = screen.get();
        idle();
        // The list's placeholder layout gives it no size: lay it out as a phone would to make its rows.
        RecyclerView sizes = addons.findViewById(R.id.addonsRecyclerView);
        sizes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        sizes.layout(0, 0, 1080, 1500);
        ((View) withText(sizes, size).getParent()).performClick();
        idle(); // the row takes its tap 400 ms later
        addons.findViewById(R.id.btnContinue).performClick();
        for (int i = 0; i < 40 && !addons.isFinishing()
                && withText(addons.getWindow().getDecorView(), "You can add at most 10 items to a cart") == null; i++) {
            idle();
        }
        if (addons.isFinishing()) {
            screen.pause().stop().destroy(); // as the system ends a finished screen: it leaves the bus
            store.start().resume();
            idle();
        }
        return screen;
    }

    /**
     * The store page's counter: a count replaces the line's, the last unit taken out empties the cart (and drops
     * the store's cart), and an item of another store waits for the user to clear the cart.
     */
    @Test
    public void theCartCountsPerLineAndHoldsOneStore() throws Exception {
        SignedInHome.signIn();
        MainActivity home = SignedInHome.openHomeAfterLogin();
        StoreActivity kitchen = Robolectric.buildActivity(StoreActivity.class, SignedInHome.tapOnHome(home, "Store grocery-1")).setup().get();
        View tea = counter(kitchen, "Product 1 of grocery-1");
        waitFor(() -> "Add".equals(shows(tea)));
        tap(tea, R.id.add_button);
        waitFor(() -> "- 1 +".equals(shows(tea)));
        tap(tap(tea, R.id.increase_btn), R.id.increase_btn);
        for (int i = 0; i < 40 && io(() -> repo().getAllItems()).stream().mapToInt(CartItem::getCount).sum() != 3; i++) {
            idle();
        }
        List<CartItem> cart = io(() -> repo().getAllItems());
        assertEquals(1, cart.size());
        assertEquals(3, (int) cart.get(0).getCount());
        assertEquals(30, (int) cart.get(0).getAmount());

        // Another store's item while this cart is held: the clear-cart sheet names the held store; Cancel keeps it.
        StoreActivity bakery = Robolectric.buildActivity(StoreActivity.class, SignedInHome.tapOnHome(home, "Store grocery-2")).setup().get();
        tap(counter(bakery, "Product 1 of grocery-2"), R.id.add_button);
        View sheet = null;
        for (int i = 0; i < 20 && sheet == null; i++) {
            idle();
            sheet = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView();
            sheet = sheet == null || withText(sheet, "Clear cart?") == null ? null : sheet;
        }
        assertNotNull("the clear-cart sheet", sheet);
        assertTrue(BrowseStoresTest.text(sheet), BrowseStoresTest.text(sheet).contains("Store grocery-1"));
        withText(sheet, "Cancel").performClick();
        idle();
        assertEquals("grocery-1-sku-1", io(() -> repo().getAllItems()).get(0).getSkuId());

        for (int i = 0; i < 3; i++) {
            tap(tea, R.id.decrease_btn);
        }
        for (int i = 0; i < 40 && (io(() -> repo().getCount()) != 0 || io(wrapper()::getGlobalCartType) != CartType.EMPTY); i++) {
            idle();
        }
        assertEquals(0, (int) io(() -> repo().getCount()));
        assertEquals(CartType.EMPTY, io(wrapper()::getGlobalCartType));
        // With no cart held, the other store's item goes straight in.
        tap(counter(bakery, "Product 1 of grocery-2"), R.id.add_button);
        for (int i = 0; i < 40 && io(() -> repo().getCount()) != 1; i++) {
            idle();
        }
        assertEquals("grocery-2-sku-1", io(() -> repo().getAllItems()).get(0).getSkuId());
    }

    /** The store page's cart bar: hidden while the cart is empty, its count and button once an item is added. */
    @Test
    public void theCartBarShowsOnlyOnceTheCartHoldsAnItem() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, storeIntent("grocery")).setup().get();
        View tea = counter(store, "Product 1 of grocery-1");
        waitFor(() -> "Add".equals(shows(tea)));
        View bar = store.findViewById(R.id.bottom_pricing_fragment);
        assertFalse("no bar for an empty cart", bar.findViewById(R.id.btnContinue).isShown());

        tap(tea, R.id.add_button);
        waitFor(() -> bar.findViewById(R.id.btnContinue).isShown());
        assertEquals("1 item", ((TextView) bar.findViewById(R.id.tvItemCount)).getText().toString());
    }

    /**
     * A store's product tile in the mall (home's banner): its add control draws only its plus before the add, and
     * its minus, count and plus once added (the outline its pill gives spans them all).
     */
    @Test
    public void theAddControlDrawsItsMinusAndCountOnceAdded() throws Exception {
        SignedInHome.signIn();
        Activity mall = Robolectric.buildActivity(CalteriaMallActivity.class,
                SignedInHome.tapBannerOnHome(SignedInHome.openHomeAfterLogin(), 0)).setup().get();
        View page = mall.getWindow().getDecorView();
        waitFor(() -> withText(page, "Product 1 of food-1") != null);
        View add = ((View) withText(page, "Product 1 of food-1").getParent()).findViewById(R.id.gridItemCountView);
        waitFor(() -> "+".equals(drawn(add)));
        tap(add, R.id.plus);
        waitFor(() -> "- 1 +".equals(drawn(add)));
    }

    /** What the add control's outline keeps drawn, left to right: "-" for its minus, its count, "+" for its plus. */
    private static String drawn(View add) {
        // Drawn as the screen draws it: its pill takes the control's size.
        add.draw(new Canvas(Bitmap.createBitmap(add.getWidth(), add.getHeight(), Bitmap.Config.ARGB_8888)));
        Outline outline = new Outline();
        add.getOutlineProvider().getOutline(add, outline);
        Rect kept = new Rect();
        outline.getRect(kept);
        int[] control = new int[2];
        int[] at = new int[2];
        add.getLocationOnScreen(control);
        StringBuilder drawn = new StringBuilder();
        for (int id : new int[] {R.id.minus, R.id.count, R.id.plus}) {
            View part = add.findViewById(id);
            part.getLocationOnScreen(at);
            int left = at[0] - control[0];
            if (part.isShown() && part.getWidth() > 0 && kept.left <= left && left + part.getWidth() <= kept.right) {
                drawn.append(id == R.id.minus ? "- " : id == R.id.plus ? "+" : ((TextView) part).getText() + " ");
            }
        }
        return drawn.toString();
    }

    /** The app reads its database off the main thread. */
    public static <T> T io(Callable<T> read) throws Exception {
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(read).get();
        } finally {
            thread.shutdown();
        }
    }

    public static CartItemsRepo repo() {
        return new CartItemsRepo(CalteriaRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()));
    }

    public static GlobalCartDatabaseWrapper wrapper() {
        return new GlobalCartDatabaseWrapper(RuntimeEnvironment.getApplication(), new CompositeDisposable(),
                CalteriaRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()));
    }

    public static TaskSession session() {
        Addresses address = new Addresses();
        return new TaskSession("BUY", "Food", "funnel-1", null, "BUY", address);
    }

    public static CartContext cartContext(String dzid, String storeName) {
        return new CartContext(dzid, storeName, session(), null, "store", null, null, "", storeName, null);
    }

    public static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

}
