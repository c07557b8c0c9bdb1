package repeatorder;

import static orders.OrderHistoryTest.findText;
import static orders.OrderHistoryTest.nextScreen;
import static orders.OrderHistoryTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.OrderRoutes;
import backend.RepeatRoutes;
import backend.StartBackend;

import cart.AddToCartTest;

import cartextras.CheckoutCountTest;

import checkout.PlaceOrderTest;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.network.API;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.cart.CartItem;
import com.calteria.user.R;

import app.product2.CartItemsRepo;

import in.calteria.checkout.pojo.ItemListDataRequest;
import in.calteria.checkout.pojo.SingleItemRequest;
import in.calteria.checkout.ui.CheckoutActivity;
import in.calteria.errors.BottomSheetErrorDialog;
import in.calteria.globalCart.skuCart.CartContext;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.others.OthersActivity;
import in.calteria.revampedorderdetails.activities.OrderDetailsActivity;
import in.calteria.revampedorderlisting.helper.ReorderHelper;
import in.calteria.store.StoreActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import home.SignedInHome;

import orders.OrderHistoryTest;
import support.Orders;
import start.Screens;
import start.TestDevice;
import store.BrowseStoresTest;

/**
 * A past order repeated from home's Orders tab, from its row or its details: the store's checkout opens with the
 * order's items in the cart, an errand's "get anything" form with its items.
 */
@RunWith(RobolectricTestRunner.class)
public class RepeatOrderTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void signedInUser() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        API.getInstance().resetInstance(); // as the server list does after a new server config
        OrderHistoryTest.signIn();
        // The tests of a class share the app's database: each starts with no cart.
        AddToCartTest.io(() -> AddToCartTest.wrapper().clearDbData());
    }

    @After
    public void stopBackend() {
        backend.close();
    }

    @Test
    public void repeatOpensTheStoresCheckoutWithTheOldItems() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "COMPLETED", "Delivered", "Brown bread", "Eggs");
        String store = RepeatRoutes.boughtAt(taskId, "Fresh Mart");
        Activity details = openDetails("Groceries from Fresh Mart");
        button(waitForText(details, "Repeat order")).performClick();

        Intent toCheckout = nextScreen(details);
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        CartContext storeCart = toCheckout.getParcelableExtra("cart_context");
        assertEquals(store, storeCart.getDzid());
        assertEquals("Fresh Mart", storeCart.getStoreName());
        List<String> items = new ArrayList<>();
        for (CartItem item : cart().getAllItems()) {
            assertEquals(store, item.getDzid());
            items.add(item.getProduct().getTitle() + " x" + item.getCount());
        }
        assertEquals(List.of("Brown bread x1", "Eggs x1"), items);
        // The checkout prices that cart: both items at today's price.
        waitForText(Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get(), "Place order ₹" + 2 * RepeatRoutes.PRICE);
    }

    @Test
    public void aStoreOrderPlacedAtCheckoutIsRepeatedFromTheOrdersList() throws Exception {
        // Two of Product 1 (₹10) of home's store grocery-2, ordered at checkout, since delivered.
        String taskId = PlaceOrderTest.fillTheCart();
        CheckoutActivity placed = PlaceOrderTest.openCheckout();
        PlaceOrderTest.placeOrderButton(placed).performClick();
        String address = ((TextView) placed.findViewById(R.id.addressLine)).getText().toString();
        nextScreen(placed); // its tracking: the order is placed
        OrderRoutes.updateOrder(taskId, "COMPLETED", "Delivered");
        MainActivity home = SignedInHome.openHomeAfterLogin();
        button(reorderButton(home, "Order from Store grocery-2")).performClick();

        // The store's checkout, with the order's own items, counts and prices in the cart.
        Intent toCheckout = nextScreen(home);
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        assertEquals("grocery-2", ((CartContext) toCheckout.getParcelableExtra("cart_context")).getDzid());
        assertEquals(List.of("Product 1 of grocery-2 x2"), cartLines());
        CheckoutActivity repeat = Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get();
        waitForText(repeat, "Place order ₹20");
        // It delivers to the order's address (home's place).
        assertEquals("Pin 12.93000, 77.62000", address);
        assertEquals(address, ((TextView) repeat.findViewById(R.id.addressLine)).getText().toString());
    }

    @Test
    public void aRepeatLeftWithBackIsNotInTheNextRepeatsCheckout() throws Exception {
        deliveredFromGrocery2("Product 1 of grocery-2", "Place order ₹20");
        deliveredFromGrocery2("Product 2 of grocery-2", "Place order ₹40");
        // The user's own cart: one Product 1 of grocery-1 (₹10), added on its store page.
        Intent toStore = BrowseStoresTest.storeIntent("grocery");
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class, toStore).setup();
        AddToCartTest.tap(AddToCartTest.counter(store.get(), "Product 1 of grocery-1"), R.id.add_button);
        Screens.until(() -> cartLines().isEmpty() ? null : store, "the store's cart");
        store.pause().stop().destroy();
        // The store pages opened on the way there are behind the user now.
        while (shadowOf(store.get()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainActivity home = SignedInHome.openHomeAfterLogin();
        button(reorderButton(home, "Product 1 of grocery-2")).performClick();
        CheckoutActivity first = Robolectric.buildActivity(CheckoutActivity.class, nextScreen(home)).setup().get();
        waitForText(first, "Place order ₹20");
        first.onBackPressed();
        Screens.until(() -> first.isFinishing() ? first : null, "the checkout closed");
        assertTrue(first.isFinishing());

        // The other order's repeat: its checkout holds and prices its own items alone.
        button(reorderButton(home, "Product 2 of grocery-2")).performClick();
        CheckoutActivity second = Robolectric.buildActivity(CheckoutActivity.class, nextScreen(home)).setup().get();
        waitForText(second, "Place order ₹40");
        assertNull(findText(second.getWindow().getDecorView(), "Product 1 of grocery-2"));
        assertNull(findText(second.getWindow().getDecorView(), "Product 1 of grocery-1"));
        second.onBackPressed();
        Screens.until(() -> second.isFinishing() ? second : null, "the checkout closed");

        // The store's own cart is as it was: its page's cart bar counts and prices its one item.
        View cartBar = Robolectric.buildActivity(StoreActivity.class, toStore).setup().get().findViewById(R.id.bottom_pricing_fragment);
        Screens.until(() -> BrowseStoresTest.text(cartBar).contains("1 item\n\u20b910\n") ? cartBar : null, "1 item, ₹10");
        assertEquals(List.of("Product 1 of grocery-1 x1"), cartLines());
    }

    @Test
    public void aRepeatTheServerRefusesShowsItsReasonAndOpensNothing() throws Exception {
        // A past order from the listing (its reorder call) that the server will not repeat: a 400 ToastError.
        Activity listing = Robolectric.buildActivity(Activity.class).setup().get();
        int inCart = cart().getCount();
        new ReorderHelper(listing).reorderTask(Orders.delivered("t-" + UUID.randomUUID(), "c-" + UUID.randomUUID()));
        Dialog sheet = null;
        for (int i = 0; i < 200 && sheet == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sheet = ShadowDialog.getLatestDialog();
        }
        assertTrue("the server's reason is shown", sheet instanceof BottomSheetErrorDialog);
        assertNotNull(findText(sheet.getWindow().getDecorView(), "This order can't be repeated"));
        assertNull(shadowOf(listing).getNextStartedActivity());
        assertEquals(inCart, cart().getCount());
    }

    @Test
    public void aRepeatWithNoServerSaysSoAndOpensNothing() throws Exception {
        String taskId = OrderRoutes.placeOrder("Groceries from Fresh Mart", "COMPLETED", "Delivered", "Brown bread", "Eggs");
        RepeatRoutes.boughtAt(taskId, "Fresh Mart");
        MainActivity home = SignedInHome.openHomeAfterLogin();
        View reorder = reorderButton(home, "Groceries from Fresh Mart");
        int inCart = cart().getCount();
        // The listed order's repeat, tapped once the server can't be reached: a short "Something went wrong".
        backend.close();
        button(reorder).performClick();
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(inCart, cart().getCount());
    }

    @Test
    public void anErrandIsRepeatedThroughTheGetAnythingForm() throws Exception {
        // A "get anything" order bought at a store (tag OTHERS): its details' repeat button.
        String taskId = OrderRoutes.placeErrand("Errand to Fresh Mart", "COMPLETED", "Delivered", "Brown bread", "Eggs");
        RepeatRoutes.boughtAt(taskId, "Fresh Mart");
        int inCart = cart().getCount();
        Activity details = openDetails("Errand to Fresh Mart");
        button(waitForText(details, "Repeat order")).performClick();

        Intent toForm = nextScreen(details);
        assertEquals(OthersActivity.class.getName(), toForm.getComponent().getClassName());
        assertEquals("Fresh Mart", ((Addresses) toForm.getSerializableExtra("PICUP_ADDRESS_TYPE")).getDisplayName());
        List<String> todo = new ArrayList<>();
        for (SingleItemRequest item : ((ItemListDataRequest) toForm.getParcelableExtra("TYPE_TODO")).getSingleItem()) {
            todo.add(item.getName());
        }
        assertEquals(List.of("Brown bread", "Eggs"), todo);
        assertEquals("an errand fills no store cart", inCart, cart().getCount());
    }

    /**
     * The Reorder button of the past order with the title, in home's Orders tab. The list asks the server for
     * past orders while the device holds none (the tests share its database).
     */
    private static View reorderButton(MainActivity home, String title) throws InterruptedException {
        CalteriaRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).orderDao().deleteAll();
        View tab = SignedInHome.openOrdersTab(home);
        View row = OrderHistoryTest.rowOf(Screens.shown(tab, title));
        View reorder = findText(row, "Reorder");
        assertNotNull("the order's repeat button", reorder);
        return reorder;
    }

    /** Two of the product ordered from home's store grocery-2 at its checkout (placed with the button's text), since delivered. */
    private static void deliveredFromGrocery2(String product, String placeOrder) throws Exception {
        CheckoutActivity checkout = CheckoutCountTest.checkoutFrom(CheckoutCountTest.twoFromAStore(SignedInHome.openHomeAfterLogin(), product));
        button(waitForText(checkout, placeOrder)).performClick();
        OrderRoutes.updateOrder(nextScreen(checkout).getStringExtra("ARG_TASK_ID"), "COMPLETED", "Delivered");
    }

    /** The cart's lines, each as its product's title and count ("Eggs x2"). */
    private static List<String> cartLines() {
        List<String> items = new ArrayList<>();
        for (CartItem item : cart().getAllItems()) {
            items.add(item.getProduct().getTitle() + " x" + item.getCount());
        }
        return items;
    }

    static CartItemsRepo cart() {
        return new CartItemsRepo(CalteriaRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()));
    }

    /** The past order with the title, tapped in home's Orders tab: the details screen it opens. */
    public static Activity openDetails(String title) throws InterruptedException {
        MainActivity home = SignedInHome.openHomeAfterLogin();
        CalteriaRoomDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).orderDao().deleteAll();
        View tab = SignedInHome.openOrdersTab(home);
        OrderHistoryTest.rowOf(Screens.shown(tab, title)).performClick();
        Intent toDetails = nextScreen(home);
        assertEquals(OrderDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        return Robolectric.buildActivity(OrderDetailsActivity.class, toDetails).setup().get();
    }

    /** The clickable view around a text. */
    public static View button(View text) {
        View view = text;
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
