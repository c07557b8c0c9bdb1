package store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.calteria.pojo.Addresses;
import com.calteria.storelisting.StoreListingActivity;
import com.calteria.storelisting.StoreListingScreenData;
import com.calteria.user.R;

import in.calteria.store.StoreActivity;
import in.calteria.task.TaskSession;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** Browse stores: a category's store listing comes from the server, and a store opens its page. */
@RunWith(RobolectricTestRunner.class)
public class BrowseStoresTest extends BackendTest {

    @Test
    public void aCategoryListsItsStoresAndAStoreOpensItsPage() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, storeIntent("grocery")).setup().get();
        View page = store.getWindow().getDecorView();
        waitFor(() -> text(page).contains("Product 2 of grocery-1"));
        assertTrue(text(page), text(page).contains("Store grocery-1"));
    }

    /** The category listing's first store, tapped: the intent that opens its page. */
    public static Intent storeIntent(String subTag) throws InterruptedException {
        StoreListingActivity listing = Robolectric.buildActivity(StoreListingActivity.class, listingIntent(subTag)).setup().get();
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
        StoreListingActivity listing = Robolectric.buildActivity(StoreListingActivity.class, listingIntent("offline")).setup().get();
        View screen = listing.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("No offline stores near 12.9716"));
        assertTrue(text(screen), text(screen).contains("Retry"));
        assertEquals(View.GONE, listing.findViewById(R.id.storesRecyclerView).getVisibility());
    }

    /** The intent AppNavigator.gotoCategory sends for a category widget. */
    public static Intent listingIntent(String subTag) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Addresses address = new Addresses();
        address.setLat("12.9716");
        address.setLng("77.5946");
        address.setCityId(1);
        StoreListingActivity.Launcher.launch(from, new StoreListingScreenData("",
                "Category " + subTag, new TaskSession(subTag, subTag, "funnel-" + subTag, null, "MERCHANT_CATALOGUED", address),
                "homepage", "slp_page_load", null, true, false, "", null, null));
        return shadowOf(from).getNextStartedActivity();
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
