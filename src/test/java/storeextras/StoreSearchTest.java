package storeextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static cart.AddToCartTest.tap;
import static store.BrowseStoresTest.nextScreen;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.product2.SearchHistoryRepository;

import com.calteria.activities.CheckoutActivity;
import com.calteria.activities.TaskTrackingActivity;
import com.calteria.pojo.Addresses;
import com.calteria.session.TaskSession;
import com.calteria.store.NonSkuStoreActivity;
import com.calteria.store.SkuSearchActivity;
import com.calteria.storelisting.StoreSearchActivity;
import com.calteria.storelisting.StoreSearchScreenData;
import com.calteria.user.R;

import in.calteria.store.StoreActivity;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import start.BackendTest;
import start.Screens;

import store.BrowseStoresTest;

/**
 * Search inside a store category: typed text lists the category's stores found by the server; a store without a listing opens its own
 * page. Search inside a store: its products found by name, added to its cart.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest extends BackendTest {

    @Test
    public void typingATermListsTheStoresFound() throws Exception {
        StoreSearchActivity search = open();
        ((EditText) search.findViewById(R.id.searchTextView)).setText("Grocery");
        View results = search.findViewById(R.id.storesRecyclerView);
        waitFor(() -> text(results).contains("Store grocery-2"));
        assertTrue(text(results), text(results).contains("Store grocery-1"));
    }

    /**
     * A store page's search bar opens the store's own search: a typed term suggests the products named so; one tapped lists it
     * in the store's product row, priced, whose add puts it in the store's cart (its cart bar counts it); a term naming none
     * says so.
     */
    @Test
    public void aStorePagesSearchFindsItsProductsByNameToAdd() throws Exception {
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class, BrowseStoresTest.storeIntent("grocery")).setup();
        waitFor(() -> text(store.get().getWindow().getDecorView()).contains("Product 2 of grocery-1"));
        // The user's finger on the bar's words.
        View words = store.get().findViewById(R.id.storeSearchBar).findViewById(R.id.searchText);
        int[] at = new int[2];
        words.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            store.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + words.getWidth() / 2f, at[1] + words.getHeight() / 2f, 0));
        }
        Intent toSearch = nextScreen(store.get());
        store.pause().stop();
        SkuSearchActivity search = Robolectric.buildActivity(SkuSearchActivity.class, toSearch).setup().get();
        EditText input = search.findViewById(R.id.searchInput);
        input.setText("product 2");
        RecyclerView found = search.findViewById(R.id.resultsList);
        waitFor(() -> text(found).contains("Product 2 of grocery-1"));
        assertFalse(text(found), text(found).contains("Product 1"));
        found.getChildAt(0).performClick();
        waitFor(() -> search.findViewById(R.id.progressBar).getVisibility() == View.GONE && found.getChildCount() == 1
                && found.getChildAt(0).findViewById(R.id.listItemCountView) != null);
        View row = found.getChildAt(0);
        assertEquals("Product 2 of grocery-1\n20\nAdd\n", text(row));
        assertEquals(View.VISIBLE, row.findViewById(R.id.add_button).getVisibility());
        tap(row.findViewById(R.id.listItemCountView), R.id.add_button);

        input.setText("tea");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View screen = search.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("No results match your search"));
        search.finish();
        store.start().resume();
        View cartBar = store.get().findViewById(R.id.bottom_pricing_fragment);
        waitFor(() -> text(cartBar).contains("1 item\n\u20b920\n"));
    }

    @Test
    public void aSearchTheServerCannotAnswerShowsItsError() throws Exception {
        StoreSearchActivity search = open();
        ((EditText) search.findViewById(R.id.searchTextView)).setText("offline");
        View screen = search.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("No offline stores near 12.9716"));
        assertEquals(View.INVISIBLE, search.findViewById(R.id.storesRecyclerView).getVisibility());
    }

    @Test
    public void aStoreWithoutAListingIsOrderedFromThroughItsPageAndCheckout() throws Exception {
        Intent opened = openFound(0);
        assertEquals(NonSkuStoreActivity.class.getName(), opened.getComponent().getClassName());

        NonSkuStoreActivity store = Robolectric.buildActivity(NonSkuStoreActivity.class, opened).setup().get();
        View page = store.getWindow().getDecorView();
        waitFor(() -> text(page).contains("Free delivery from grocery"));
        assertTrue(text(page), text(page).contains("Store grocery-1"));
        waitFor(() -> store.findViewById(R.id.continue_btn) != null);
        store.findViewById(R.id.continue_btn).performClick();
        Intent checkout = nextScreen(store);
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());

        // The store's order is priced, then placed for that price; tracking opens for the new task.
        CheckoutActivity order = Robolectric.buildActivity(CheckoutActivity.class, checkout).setup().get();
        waitFor(() -> order.findViewById(R.id.shimmerLayout).getVisibility() == View.GONE);
        order.findViewById(R.id.confirmOrderbutton).performClick();
        Intent tracking = nextScreen(order);
        assertEquals(TaskTrackingActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals("task-1", Robolectric.buildActivity(TaskTrackingActivity.class, tracking).setup().get().getMTaskId());
    }

    /** The store's page recreated by the system (the phone turned) once loaded keeps its header and continues to checkout. */
    @Test
    public void aStorePageRecreatedAfterLoadingKeepsItsDetailsForCheckout() throws Exception {
        ActivityController<NonSkuStoreActivity> store = Robolectric.buildActivity(NonSkuStoreActivity.class, openFound(0)).setup();
        waitFor(() -> text(store.get().getWindow().getDecorView()).contains("Free delivery from grocery"));
        store.recreate();
        waitFor(() -> text(store.get().getWindow().getDecorView()).contains("Free delivery from grocery"));
        waitFor(() -> store.get().findViewById(R.id.continue_btn) != null);
        store.get().findViewById(R.id.continue_btn).performClick();
        assertEquals(CheckoutActivity.class.getName(), nextScreen(store.get()).getComponent().getClassName());
    }

    /** The store's page, which the server could not load, retried and then put away before the store came: back, it lists the store. */
    @Test
    public void aStorePageRetriedThenPutAwayLoadsTheStoreOnReturn() throws Exception {
        Intent opened = openFound(0);
        backend.close();
        ActivityController<NonSkuStoreActivity> store = Robolectric.buildActivity(NonSkuStoreActivity.class, opened).setup();
        View page = store.get().getWindow().getDecorView();
        waitFor(() -> text(page).contains("Retry"));
        backend = backend.again();
        Screens.withText(page, "Retry").performClick();
        store.pause().stop();
        Screens.settle(1000);
        store.start().resume();
        waitFor(() -> store.get().findViewById(R.id.continue_btn) != null);
        assertTrue(text(page), text(page).contains("Free delivery from grocery"));
    }

    @Test
    public void aStoreOpenedFromTheResultsIsAmongTheRecentSearchesNextTime() throws Exception {
        openFound(1);
        // The app saves the opened store in the search history on a worker thread as it opens the store.
        Screens.until(() -> new SearchHistoryRepository(RuntimeEnvironment.getApplication()).getRecentSearches("grocery", 6)
                .subscribeOn(Schedulers.io()).blockingFirst().isEmpty() ? null : true, "the saved search");
        View again = open().getWindow().getDecorView();
        waitFor(() -> text(again).contains("Store grocery-2"));
    }

    /** Searches "Grocery" and opens the store of the given row of the results: the intent it sends. */
    private static Intent openFound(int row) throws InterruptedException {
        StoreSearchActivity search = open();
        ((EditText) search.findViewById(R.id.searchTextView)).setText("Grocery");
        RecyclerView results = search.findViewById(R.id.storesRecyclerView);
        waitFor(() -> text(results).contains("Store grocery-2"));
        results.getChildAt(row).performClick();
        return nextScreen(search);
    }

    /** The intent the home screen's category search (HomeScreenActivity.gotoCategorySearch) sends. */
    private static StoreSearchActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Addresses address = new Addresses();
        address.setLat("12.9716");
        address.setLng("77.5946");
        address.setApartment_address("Flat 4");
        StoreSearchActivity.Companion.start(home, new StoreSearchScreenData("grocery", "grocery", "", "",
                new TaskSession("grocery", "grocery", "grocery", "funnel-grocery", "task-1", null, address), "homepage", null));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(StoreSearchActivity.class, intent).setup().get();
    }
}
