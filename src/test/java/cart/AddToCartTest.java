package cart;

import static start.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.StartBackend;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.cart.CartItem;
import com.calteria.pojo.sku.AddOn;
import com.calteria.pojo.sku.AddOnType;
import com.calteria.pojo.sku.CustomizationData;
import com.calteria.pojo.sku.ProductItem;
import com.calteria.pojo.sku.ProductItemKt;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.store.fragments.BottomPricingFragment;
import com.calteria.store.sku.AddonsActivity;
import com.calteria.user.R;
import com.calteria.utils.PreferencesKotlinUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.product2.CartItemsRepo;

import in.calteria.globalCart.CartType;
import in.calteria.globalCart.GlobalCartDatabaseWrapper;
import in.calteria.globalCart.skuCart.CartContext;
import in.calteria.task.TaskSession;

import in.core.AddSkuAction;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.TestDevice;

/** Adding an item to the cart the way a store screen does it, and the cart's count rules. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        // The tests of a class share the app's database: each starts with no cart.
        io(() -> wrapper().clearDbData());
    }

    /**
     * The cart's limits come with the global config that the app saves after sign-in
     * (GlobalConfigSaver: "taskConstraint"); saved here through the app's own setter.
     */
    public static void saveCartLimits(int maxItems) {
        JsonObject limit = new JsonObject();
        limit.addProperty("limit", maxItems);
        limit.addProperty("text", "Cart is full");
        limit.addProperty("textColor", "#ffffff");
        limit.addProperty("toolTipDuration", 2000);
        JsonObject weight = limit.deepCopy();
        weight.addProperty("limit", 50_000);
        JsonObject constraint = new JsonObject();
        constraint.add("excludeDzid", new JsonArray());
        constraint.add("excludeDzidWeightLimit", weight);
        constraint.add("excludeDzidMaxItemLimit", limit);
        constraint.add("maxItemLimit", limit);
        constraint.add("weightLimit", weight);
        SharedPreferences.Editor editor = PreferencesKotlinUtils.INSTANCE.getSharedPreferences().edit();
        ConfigPreferences.INSTANCE.setCartTooltipLimitConstraint(editor, constraint.toString());
        editor.commit();
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void theChosenVariantGoesIntoTheCartOfItsStore() throws Exception {
        saveCartLimits(10);
        ProductItem pizza = product("dz-store-a", "sku-pizza", "Farm pizza", 0, variant("v-small", 120), variant("v-large", 180));
        Activity addons = chooseAndAdd(pizza, 1, 0);
        assertTrue("the screen closes once the item is saved", addons.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addons).getResultCode());
        assertEquals("v-large", shadowOf(addons).getResultIntent().getStringExtra("SELECTED_VARIANT"));

        List<CartItem> cart = io(() -> repo().getAllItems());
        assertEquals(1, cart.size());
        CartItem line = cart.get(0);
        assertEquals("sku-pizza", line.getSkuId());
        assertEquals(1, (int) line.getCount());
        assertEquals("v-large", line.getVariants().get(0).getVariantId());
        line.updateAmount();
        assertEquals(180, (int) line.getAmount());
        // The store's cart is the one the app holds now: a later store screen finds it by its dzid.
        GlobalCartDatabaseWrapper globalCart = wrapper();
        for (int i = 0; i < 100 && io(globalCart::getGlobalCartType) != CartType.BUY; i++) {
            idle();
        }
        assertEquals(CartType.BUY, io(globalCart::getGlobalCartType));
        assertEquals("dz-store-a", io(() -> globalCart.getSkuCartData().getSkuCartItem().getDzid()));
        assertEquals("Corner Kitchen", io(globalCart::getStoreName));
    }

    /** Opens the customisation screen a store opens for the product, picks its variant and taps add. */
    private static Activity chooseAndAdd(ProductItem product, int variant, int inCart) throws Exception {
        AddonsActivity.Screen screen = new AddonsActivity.Screen(session(), product, null, "store", "store_page",
                null, false, null, cartContext(product.getDzid(), "Corner Kitchen"), false, null, -1, false, false, null,
                false, null, false);
        Activity addons = Robolectric.buildActivity(AddonsActivity.class,
                AddonsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), screen, false)).setup().get();
        idle();
        // The list's placeholder layout gives it no size: lay it out as a phone would to make its rows.
        RecyclerView variants = addons.findViewById(R.id.addonsRecyclerView);
        variants.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        variants.layout(0, 0, 1080, 1500);
        // The cart bar shows the cart's lines before the user taps.
        BottomPricingFragment cartBar = (BottomPricingFragment) ((FragmentActivity) addons).getSupportFragmentManager()
                .findFragmentById(R.id.bottom_pricing_fragment);
        for (int i = 0; i < 40 && cartBar.getCartItems().size() != inCart; i++) {
            idle();
        }
        variants.findViewWithTag(product.getCustomizationData().getVariantTypes().get(0).getVariants().get(variant))
                .findViewById(R.id.radioButton).performClick();
        addons.findViewById(R.id.btnContinue).performClick();
        Thread.sleep(500); // the button takes the last tap of 400 ms
        for (int i = 0; i < 20 && !addons.isFinishing(); i++) {
            idle();
        }
        return addons;
    }

    /**
     * The cart's item limit (global config): with the cart at the limit (2 teas of 2), a new item
     * is not added; the screen stays and saves nothing.
     */
    @Test
    public void aNewItemThatReachesTheCartLimitIsNotAdded() throws Exception {
        saveCartLimits(2);
        CartItem tea = ProductItemKt.toCartItemWithoutVariantsOrAddons(product("dz-store-a", "sku-tea", "Masala tea", 40), 2);
        io(() -> repo().insert(tea).blockingFirst());
        Activity addons = chooseAndAdd(product("dz-store-a", "sku-pizza", "Farm pizza", 0, variant("v-small", 120)), 0, 1);

        assertFalse(addons.isFinishing());
        assertEquals(1, (int) io(() -> repo().getCount()));
    }

    /**
     * The store's cart effect: a count replaces the line's, the last unit taken out empties the cart
     * (and drops the store's cart), and an item of another store waits for the user to clear the cart.
     */
    @Test
    public void theCartCountsPerLineAndHoldsOneStore() throws Exception {
        GlobalCartEffects cartEffects = new GlobalCartEffects();
        GlobalCartDatabaseWrapper globalCart = wrapper();
        CartContext kitchen = cartContext("dz-store-a", "Corner Kitchen");
        ProductItem tea = product("dz-store-a", "sku-tea", "Masala tea", 40);
        for (int count : new int[] {1, 3}) {
            CartItem line = ProductItemKt.toCartItemWithoutVariantsOrAddons(tea, count);
            Observable.just(new DispatchQuantityChangedEffect(line, count, kitchen, false, true))
                    .compose(cartEffects.dispatchQuantityChanged(repo(), globalCart)).blockingFirst();
        }
        List<CartItem> cart = io(() -> repo().getAllItems());
        assertEquals(1, cart.size());
        assertEquals(3, (int) cart.get(0).getCount());
        assertEquals(120, (int) cart.get(0).getAmount());

        // Another store's item while this cart is held: the clear-cart sheet names the held store.
        AddSkuAction otherStore = new AddSkuAction(product("dz-store-b", "sku-cake", "Cake", 90), 1, true, 0, true,
                "Bakery", false, false, 0, 0, 0, true, false);
        Object decision = Observable.just(new ProductClickEffect(otherStore, () -> Unit.INSTANCE))
                .compose(cartEffects.productClickDecider(globalCart)).blockingFirst();
        assertTrue(decision instanceof ShowBottomSheetEvent);
        assertEquals("Corner Kitchen", ((ShowBottomSheetEvent) decision).getStoreName());

        CartItem last = cart.get(0);
        last.setCount(0);
        Observable.just(new DispatchQuantityChangedEffect(last, 0, kitchen, false, false))
                .compose(cartEffects.dispatchQuantityChanged(repo(), globalCart)).blockingFirst();
        assertEquals(0, (int) io(() -> repo().getCount()));
        assertEquals(CartType.EMPTY, io(globalCart::getGlobalCartType));
        // With no cart held, the other store's item goes straight in.
        decision = Observable.just(new ProductClickEffect(otherStore, () -> Unit.INSTANCE))
                .compose(cartEffects.productClickDecider(globalCart)).blockingFirst();
        assertTrue(decision instanceof AddOrRemoveClickEvent);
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

    public static AddOn variant(String id, int price) {
        AddOn variant = new AddOn();
        variant.setVariantId(id);
        variant.setTitle(id);
        variant.setPrice(price);
        return variant;
    }

    public static ProductItem product(String dzid, String skuId, String title, int unitPrice, AddOn... variants) {
        ProductItem product = new ProductItem();
        product.setDzid(dzid);
        product.setSkuId(skuId);
        product.setTitle(title);
        product.setUnitPrice(unitPrice);
        if (variants.length > 0) {
            AddOnType size = new AddOnType();
            size.setTitle("Size");
            size.setVariantTypeId("size");
            size.setMin(1);
            size.setMax(1);
            size.setVariants(new ArrayList<>(Arrays.asList(variants)));
            product.setCustomizationData(new CustomizationData(null, new ArrayList<>(List.of(size))));
        }
        return product;
    }

    public static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

}
