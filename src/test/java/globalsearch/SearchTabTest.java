/*
 * Drives the home screen's Search tab under Robolectric against the test backend. Each test signs
 * in, syncs the config, opens home, selects the second bottom tab and waits for its fragment and
 * view, then types into the search field and polls the rendered text until the expected stores,
 * products or messages appear. The database is cleared before each test, so every cart assertion
 * starts from an empty cart. The helpers nest in a fixed order: openSearchTab calls openHome,
 * which must sign in and sync before home opens, then searchTab waits on the opened home.
 */
package globalsearch;

import static cart.AddToCartTest.io;
import static cart.AddToCartTest.shows;
import static cart.AddToCartTest.tap;
import static cart.AddToCartTest.wrapper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static start.Screens.shown;
import static start.Screens.withText;
import static store.BrowseStoresTest.nextScreen;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.MallRoutes;

import com.calteria.user.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import home.SignedInHome;

import in.calteria.globalSearch.RevampedGlobalSearchFragment;
import in.calteria.globalSearch.fragments.ItemsListFragment;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.homepage.mainActivity.TAB;
import in.calteria.productdetails.ui.activities.ProductDetailsActivity;
import in.calteria.store.StoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.BackendTest;
import start.Screens;

/**
 * The home's Search tab, with the revamped search the config turns on: a query lists the stores and products found,
 * which open their pages, and one that finds nothing the no-result view; its landing page offers the trending searches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SearchTabTest extends BackendTest {

    @Before
    public void noCart() throws Exception {
        // The tests of a class share the app's database: each starts with no cart.
        io(() -> wrapper().clearDbData());
    }

    @Test
    public void theSearchTabSendsTheQueryAndListsWhatItFoundWhichOpens() throws Exception {
        Fragment search = openSearchTab();
        View screen = search.getView();
        // Reads the backend's count for "food" before typing. Later checks use the difference, so
        // searches from earlier tests don't count. The test expects typing "Food" to move this
        // lowercase counter.
        int searched = MallRoutes.searched("food");
        ((EditText) screen.findViewById(R.id.searchEditText)).setText("Food");
        // Waits for the first store's product, then asserts that the second store is listed in the
        // same render.
        waitFor(() -> text(screen).contains("Product 1 of food-1"));
        assertTrue(text(screen), text(screen).contains("Store food-2"));
        // The answer's one page is all: each tab (Items, Stores) asks once.
        waitFor(() -> MallRoutes.searched("food") - searched >= 2);
        // Waiting for at least two searches, then settling a second before asserting exactly two,
        // catches late extra requests. A third search from a repeated text change would make the
        // difference 3 and fail.
        Screens.settle(1000);
        assertEquals(2, MallRoutes.searched("food") - searched);

        // A found store's header opens the store; a found product (its tile) opens the product's page.
        screen.findViewById(R.id.goToStore).performClick();
        // The click's started intent is checked only by its target class name. Nothing here builds
        // the store screen.
        assertEquals(StoreActivity.class.getName(), nextScreen(search.getActivity()).getComponent().getClassName());
        ((View) withText(screen, "Product 1 of food-1").getParent()).performClick();
        assertEquals(ProductDetailsActivity.class.getName(), nextScreen(search.getActivity()).getComponent().getClassName());
    }

    @Test
    public void aFoundProductsTileAddsWithItsPlusAndThenCounts() throws Exception {
        View screen = openSearchTab().getView();
        ((EditText) screen.findViewById(R.id.searchEditText)).setText("Grocery");
        waitFor(() -> text(screen).contains("Product 1 of grocery-1"));
        // The count control is looked up under the same tile as the product name, so it is that
        // product's control and not another result's.
        View add = ((View) withText(screen, "Product 1 of grocery-1").getParent()).findViewById(R.id.gridItemCountView);
        // Before any add, only the plus shows. One tap of plus should turn it into "- 1 +".
        assertEquals("+", shows(add, R.id.minus, R.id.plus, R.id.count));
        add.findViewById(R.id.plus).performClick();
        waitFor(() -> shows(add, R.id.minus, R.id.plus, R.id.count).equals("- 1 +"));
        // Reads the whole window's text, not only the fragment's, since the test expects the "1
        // item" summary somewhere on screen.
        waitFor(() -> text(screen.getRootView()).contains("1 item"));
    }

    @Test
    public void theFirstAddKeepsItsStoreAndShowsThatStoresBestSellers() throws Exception {
        View screen = openSearchTab().getView();
        ((EditText) screen.findViewById(R.id.searchEditText)).setText("Grocery");
        // Both stores must be present first, so that grocery-2's later absence shows a change
        // rather than a list that hadn't loaded yet.
        waitFor(() -> text(screen).contains("Product 1 of grocery-1") && text(screen).contains("Store grocery-2"));
        ((View) withText(screen, "Product 1 of grocery-1").getParent()).findViewById(R.id.plus).performClick();
        waitFor(() -> text(screen).contains("Best sellers of Store grocery-1"));
        // The Items list (the best sellers' row's) keeps only that store's section.
        View items = (View) withText(screen, "Best sellers of Store grocery-1").getParent().getParent();
        assertFalse(text(items), text(items).contains("Store grocery-2"));
        // The tile is looked up again after the list changed, rather than reused from before the
        // add.
        View add = ((View) withText(screen, "Product 1 of grocery-1").getParent()).findViewById(R.id.gridItemCountView);
        waitFor(() -> shows(add, R.id.minus, R.id.plus, R.id.count).equals("- 1 +"));
        waitFor(() -> text(screen.getRootView()).contains("1 item"));
    }

    @Test
    public void takingTheOnlyItemOutOfTheCartBringsBackTheWholeSearch() throws Exception {
        Fragment search = openSearchTab();
        View screen = search.getView();
        ((EditText) screen.findViewById(R.id.searchEditText)).setText("Grocery");
        // Polls the search fragment's children for the ItemsListFragment that has a view. Reading
        // only that page keeps the Stores page's text out of the checks below.
        View items = Screens.until(() -> search.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof ItemsListFragment && page.getView() != null).map(Fragment::getView)
                .findFirst().orElse(null), "the Items page");
        waitFor(() -> text(items).contains("Product 1 of grocery-1") && text(items).contains("Store grocery-2"));
        ((View) withText(items, "Product 1 of grocery-1").getParent()).findViewById(R.id.plus).performClick();
        // Both conditions must hold together: the best sellers appear and the other store is gone.
        waitFor(() -> text(items).contains("Best sellers of Store grocery-1") && !text(items).contains("Store grocery-2"));
        View add = ((View) withText(items, "Product 1 of grocery-1").getParent()).findViewById(R.id.gridItemCountView);
        waitFor(() -> shows(add, R.id.minus, R.id.plus, R.id.count).equals("- 1 +"));
        // With the count at 1, minus takes out the only item in the cart.
        tap(add, R.id.minus);
        // The cart is empty again: the Items list shows the search's other store instead of the best sellers.
        waitFor(() -> text(items).contains("Store grocery-2") && !text(items).contains("Best sellers"));
        // After settling, both the product and the second store must still be listed, so the
        // restored search isn't swapped back for best sellers.
        Screens.settle(1000);
        assertTrue(text(items), text(items).contains("Product 1 of grocery-1") && text(items).contains("Store grocery-2"));
    }

    @Test
    public void theStoresTabListsTheStoresFound() throws Exception {
        View screen = openSearchTab().getView();
        ((EditText) screen.findViewById(R.id.searchEditText)).setText("Grocery");
        waitFor(() -> text(screen).contains("Product 1 of grocery-1"));
        ((View) withText(screen.findViewById(R.id.searchTabLayout), "Stores").getParent()).performClick();
        View stores = screen.findViewById(R.id.storesRecyclerView);
        waitFor(() -> text(stores).contains("Store grocery-2"));
        // The store whose product showed on the Items page is listed on the Stores page too.
        assertTrue(text(stores), text(stores).contains("Store grocery-1"));
    }

    @Test
    public void aQueryThatFindsNothingShowsTheNoResultViewWithTheQuery() throws Exception {
        Fragment search = openSearchTab();
        View screen = search.getView();
        ((EditText) screen.findViewById(R.id.searchEditText)).setText("Zebra");
        // The Items page, shown first, says so as the Stores page does.
        View items = Screens.until(() -> search.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof ItemsListFragment && page.getView() != null).map(Fragment::getView)
                .findFirst().orElse(null), "the Items page");
        // The Items page shows the no-result text with the typed query quoted.
        shown(items, "Nothing found for 'Zebra'");
        ((View) shown(screen.findViewById(R.id.searchTabLayout), "Stores").getParent()).performClick();
        // The stores list is read only once it exists after the tab switch.
        waitFor(() -> screen.findViewById(R.id.storesRecyclerView) != null);
        View stores = screen.findViewById(R.id.storesRecyclerView);
        shown(stores, "Nothing found for 'Zebra'");
        // The Stores page shows both the no-result line and the line saying results follow for the
        // same query.
        shown(stores, "No exact match here. Showing results for 'Zebra'");
    }

    @Test
    public void aQueryTheServerCannotAnswerShowsItsErrorAndClearingItHidesTheResults() throws Exception {
        Fragment search = openSearchTab();
        View screen = search.getView();
        EditText query = screen.findViewById(R.id.searchEditText);
        // The query "Offline" makes the server fail. The tab should show the error text instead of
        // results.
        query.setText("Offline");
        waitFor(() -> text(screen).contains("No offline stores near"));
        // An empty query must hide the result pager entirely: GONE, not just invisible.
        query.setText("");
        waitFor(() -> screen.findViewById(R.id.searchViewPager).getVisibility() == View.GONE);
    }

    @Test
    public void aSearchedQueryComesBackAsATrendingBubbleThatSearchesIt() throws Exception {
        Fragment search = openSearchTab();
        ((EditText) search.getView().findViewById(R.id.searchEditText)).setText("Pharmacy");
        waitFor(() -> text(search.getView()).contains("Product 1 of pharmacy-1"));
        // Finishing this home means the next openSearchTab builds a fresh home and search screen,
        // whose landing page has to recall the earlier query.
        search.getActivity().finish();

        // The next search screen's landing page offers the query among the trending searches, two rows of
        // bubbles that the user swipes along.
        View screen = openSearchTab().getView();
        shown(screen, "Trending searches");
        RecyclerView bubbles = screen.findViewById(R.id.bubbleWidgetRecyclerView);
        // Swipes right by one list width at a time, at most five times, and stops as soon as the
        // "pharmacy" bubble exists. If it never appears, the click below fails on null.
        for (int i = 0; i < 5 && withText(bubbles, "pharmacy") == null; i++) {
            bubbles.scrollBy(bubbles.getWidth(), 0);
        }
        withText(bubbles, "pharmacy").performClick();
        waitFor(() -> text(screen).contains("Product 1 of pharmacy-1"));
        // Tapping the bubble fills the field with the bubble's lowercase text, not the "Pharmacy"
        // typed earlier.
        assertEquals("pharmacy", ((EditText) screen.findViewById(R.id.searchEditText)).getText().toString());
    }

    /** Home's Search tab, tapped on its bottom bar. */
    private static Fragment openSearchTab() throws InterruptedException {
        Fragment tab = searchTab(openHome());
        // Fails with the fragment's string when the tab shows anything other than the revamped
        // search, which the synced config should turn on.
        assertTrue(String.valueOf(tab), tab instanceof RevampedGlobalSearchFragment);
        return tab;
    }

    /** Home after the user's sign-in, its Search tab tapped. */
    private static MainActivity openHome() throws InterruptedException {
        SignedInHome.signIn();
        // The app config synced at the sign-in turns the revamped search on, with its tabs.
        configSyncedAsAtSignIn();
        MainActivity home = SignedInHome.openHomeAfterLogin();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(TAB.SECOND_TAB.getId());
        return home;
    }

    private static Fragment searchTab(MainActivity home) throws InterruptedException {
        // A one-element array lets the polling lambda store the fragment it finds. The wait ends
        // only once the fragment has a view, because every caller reads getView right away.
        Fragment[] tab = new Fragment[1];
        waitFor(() -> (tab[0] = home.getSupportFragmentManager().findFragmentByTag(TAB.SECOND_TAB.getTag())) != null && tab[0].getView() != null);
        return tab[0];
    }
}
