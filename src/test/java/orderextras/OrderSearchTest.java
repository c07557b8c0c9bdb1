package orderextras;

import static orders.OrderHistoryTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import backend.OrderRoutes;

import com.calteria.user.R;

import home.SignedInHome;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import orders.OrderHistoryTest;
import start.BackendTest;
import start.Screens;

/** The search of home's Orders tab: it narrows the user's orders to those whose title or items match. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest extends BackendTest {
    private View listing;

    @Before
    public void pastOrdersOnTheListing() throws Exception {
        OrderHistoryTest.signIn();
        OrderRoutes.placeOrder("Groceries from Fresh Mart", "COMPLETED", "Delivered at 6:40 pm", "Brown bread", "Eggs");
        OrderRoutes.placeOrder("Medicines from City Pharmacy", "CANCELLED", "Cancelled by you", "Cough syrup");
        listing = SignedInHome.openOrdersTab(SignedInHome.openHomeAfterLogin());
        Screens.shown(listing, "Groceries from Fresh Mart");
        Screens.shown(listing, "Medicines from City Pharmacy");
    }

    @Test
    public void typedTextKeepsTheMatchingOrdersAndClosingBringsAllBack() throws Exception {
        openSearch().setText("pharmacy");
        waitUntil(() -> findText(listing, "Groceries from Fresh Mart") == null);
        Screens.shown(listing, "Medicines from City Pharmacy");

        // An item of the order matches too, whatever its case.
        ((EditText) listing.findViewById(R.id.edit_text)).setText("BREAD");
        waitUntil(() -> findText(listing, "Medicines from City Pharmacy") == null);
        Screens.shown(listing, "Groceries from Fresh Mart");

        listing.findViewById(R.id.closeSearchButton).performClick();
        assertEquals(View.GONE, listing.findViewById(R.id.searchView).getVisibility());
        assertEquals(View.VISIBLE, listing.findViewById(R.id.toolbar).getVisibility());
        Screens.shown(listing, "Medicines from City Pharmacy");
        Screens.shown(listing, "Groceries from Fresh Mart");
    }

    @Test
    public void aSearchWithoutMatchesShowsTheEmptyStateUntilItIsCleared() throws Exception {
        EditText field = openSearch();
        field.setText("pizza");
        View empty = listing.findViewById(R.id.emptyList);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertNull(findText(listing, "Groceries from Fresh Mart"));
        // The search's own empty picture, not the one for a user without orders.
        ImageView picture = empty.findViewById(R.id.image_view);
        assertEquals(R.drawable.illustration_empty_search_result, shadowOf(picture.getDrawable()).getCreatedFromResId());

        View clear = listing.findViewById(R.id.clear_button);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", field.getText().toString());
        Screens.shown(listing, "Groceries from Fresh Mart");
        Screens.shown(listing, "Medicines from City Pharmacy");
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, clear.getVisibility());
    }

    /** Taps the toolbar's search button once the orders have loaded; returns the search field. */
    private EditText openSearch() throws InterruptedException {
        View button = listing.findViewById(R.id.search_view);
        waitUntil(() -> button.getVisibility() == View.VISIBLE);
        // The buttons ignore taps within 400 ms of the device clock's start (Robolectric's starts at 100 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        assertEquals(View.VISIBLE, listing.findViewById(R.id.searchView).getVisibility());
        assertEquals(View.GONE, listing.findViewById(R.id.toolbar).getVisibility());
        // Opening reloads the full list; the user starts typing once it is back (the loads are not ordered).
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return listing.findViewById(R.id.edit_text);
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }
}
