package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static store.BrowseStoresTest.listingIntent;
import static store.BrowseStoresTest.nextScreen;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;
import static start.Screens.settle;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.calteria.activities.GlobalSearchActivity;
import com.calteria.storelisting.StoreListingActivity;
import com.calteria.user.R;

import in.calteria.store.StoreActivity;
import in.calteria.store.data.StoreScreenData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/**
 * Search: the store listing's search bar opens the search screen, which sends the query and lists the stores found
 * (the server's own, by name); a found store opens its page; a query that finds nothing lists nothing and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BackendTest {

    @Test
    public void aQueryListsTheStoresFoundAndAStoreOpensItsPage() throws Exception {
        GlobalSearchActivity search = searchFromAStoreListing();
        RecyclerView results = search.findViewById(R.id.storesRecyclerView);
        query(search, "Grocery");
        waitFor(() -> text(results).contains("Store grocery-2"));
        assertTrue(text(results), text(results).contains("Store grocery-1") && !text(results).contains("Store food-1"));

        results.getChildAt(0).findViewById(R.id.store).performClick();
        Intent toStore = nextScreen(search);
        assertEquals(StoreActivity.class.getName(), toStore.getComponent().getClassName());
        assertEquals("grocery-1", ((StoreScreenData) toStore.getParcelableExtra("STORE_SCREEN_DATA")).getDzid());

        // A query that no store or product name holds: the screen's answer to an empty result, no list.
        query(search, "Saffron");
        waitFor(() -> results.getVisibility() == View.GONE);
        settle(1000);
        assertEquals(View.GONE, results.getVisibility());
        String shown = text(search.getWindow().getDecorView());
        assertTrue(shown, shown.contains("No results found"));
    }

    @Test
    public void aQueryTheServerCannotAnswerShowsItsError() throws Exception {
        GlobalSearchActivity search = searchFromAStoreListing();
        View screen = search.getWindow().getDecorView();
        query(search, "Offline");
        waitFor(() -> text(screen).contains("No offline stores near 12.93"));
    }

    /** The store listing's search bar opens the search screen, which shows the trending searches. */
    private static GlobalSearchActivity searchFromAStoreListing() throws Exception {
        StoreListingActivity listing = Robolectric.buildActivity(StoreListingActivity.class, listingIntent()).setup().get();
        View searchBar = listing.findViewById(R.id.storeSearchBarLayout);
        waitFor(() -> searchBar.getVisibility() == View.VISIBLE && text(listing.getWindow().getDecorView()).contains("Store grocery-1"));
        searchBar.performClick();
        Intent toSearch = nextScreen(listing);
        assertEquals(GlobalSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class, toSearch).setup().get();
        waitFor(() -> text(search.getWindow().getDecorView()).contains("near 12.93"));
        return search;
    }

    private static void query(GlobalSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.searchTextView)).setText(text);
        search.findViewById(R.id.searchImage).performClick();
    }
}
