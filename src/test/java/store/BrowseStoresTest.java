package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.withText;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteria.storelisting.StoreListingActivity;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;

import home.SignedInHome;

import in.calteria.dunzomall.CalteriaMallActivity;
import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.store.StoreActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/**
 * Browse stores from home: a category's store listing comes from the server, and a store opens its page; the
 * server out of reach as the listing loads, its error, and the retry that lists the stores once it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseStoresTest extends BackendTest {

    @Test
    public void aCategoryListsItsStoresAndAStoreOpensItsPage() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, storeIntent("grocery")).setup().get();
        View page = store.getWindow().getDecorView();
        waitFor(() -> text(page).contains("Product 2 of grocery-1"));
        assertTrue(text(page), text(page).contains("Store grocery-1"));
    }

    /**
     * The intent that opens the category's first store as a user reaches it from home: a grocery or pharmacy
     * store from the store listing of its home tile, a food store from the food mall of home's banner.
     */
    public static Intent storeIntent(String subTag) throws InterruptedException {
        if ("food".equals(subTag)) {
            CalteriaMallActivity mall = Robolectric.buildActivity(CalteriaMallActivity.class,
                    SignedInHome.tapBannerOnHome(home(), 0)).setup().get();
            waitFor(() -> text(mall.getWindow().getDecorView()).contains("Store food-1"));
            mall.findViewById(R.id.goToStore).performClick();
            return nextScreen(mall);
        }
        // Home's tile of the category ("Grocery", "Pharmacy") opens its store listing.
        Intent toListing = SignedInHome.tapOnHome(home(), Character.toUpperCase(subTag.charAt(0)) + subTag.substring(1));
        StoreListingActivity listing = Robolectric.buildActivity(StoreListingActivity.class, toListing).setup().get();
        RecyclerView stores = listing.findViewById(R.id.storesRecyclerView);
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 0 && text(stores).contains("Store " + subTag + "-1"));
        assertTrue(text(stores), text(stores).contains("Store " + subTag + "-2"));

        stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.store).performClick();
        Intent toStore = nextScreen(listing);
        assertEquals(StoreActivity.class.getName(), toStore.getComponent().getClassName());
        return toStore;
    }

    @Test
    public void aListingTheServerCannotGiveShowsItsErrorWithRetry() throws Exception {
        Intent toListing = listingIntent();
        // The server cannot be reached as the listing loads.
        backend.close();
        StoreListingActivity listing = Robolectric.buildActivity(StoreListingActivity.class, toListing).setup().get();
        View screen = listing.getWindow().getDecorView();
        String retry = listing.getString(R.string.unknown_error_action_button_text);
        waitFor(() -> text(screen).contains(retry));
        assertTrue(text(screen), text(screen).contains(listing.getString(R.string.unknown_error_title)));
        assertEquals(View.GONE, listing.findViewById(R.id.storesRecyclerView).getVisibility());

        backend = backend.again();
        withText(screen, retry).performClick();
        waitFor(() -> text(screen).contains("Store grocery-2"));
        assertEquals(View.VISIBLE, listing.findViewById(R.id.storesRecyclerView).getVisibility());
        assertEquals("Search grocery, food, pharmacy", String.valueOf(((TextView) listing.findViewById(R.id.searchTextView)).getHint()));
    }

    /** Home's Grocery tile, tapped: the intent that opens the grocery store listing. */
    public static Intent listingIntent() throws InterruptedException {
        return SignedInHome.tapOnHome(home(), "Grocery");
    }

    /** Home as it opens after the app's start, for the user the test stored, or else one signed in now. */
    private static MainActivity home() throws InterruptedException {
        if (AppPreferences.getInstance().getUserAuthToken() == null) {
            SignedInHome.signIn();
        }
        return SignedInHome.openHomeAfterLogin();
    }

    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        throw new AssertionError("timed out");
    }

    public static Intent nextScreen(Activity screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }
}
