package storeextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.text;
import static store.BrowseStoresTest.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calteria.pojo.Addresses;
import com.calteria.session.TaskSession;
import com.calteria.storelisting.StoreSearchActivity;
import com.calteria.storelisting.StoreSearchScreenData;
import com.calteria.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.BackendTest;

/** Search inside a store category: typed text lists the category's stores found by the server. */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest extends BackendTest {

    @Test
    public void typingATermListsTheStoresFound() throws Exception {
        StoreSearchActivity search = open();
        ((EditText) search.findViewById(R.id.searchTextView)).setText("Dosa");
        View results = search.findViewById(R.id.storesRecyclerView);
        waitFor(() -> text(results).contains("Store dosa-2"));
        assertTrue(text(results), text(results).contains("Store dosa-1"));
    }

    @Test
    public void aSearchTheServerCannotAnswerShowsItsError() throws Exception {
        StoreSearchActivity search = open();
        ((EditText) search.findViewById(R.id.searchTextView)).setText("offline");
        View screen = search.getWindow().getDecorView();
        waitFor(() -> text(screen).contains("No offline stores near 12.9716"));
        assertEquals(View.INVISIBLE, search.findViewById(R.id.storesRecyclerView).getVisibility());
    }

    /** The intent the home screen's category search (HomeScreenActivity.gotoCategorySearch) sends. */
    private static StoreSearchActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Addresses address = new Addresses();
        address.setLat("12.9716");
        address.setLng("77.5946");
        StoreSearchActivity.Companion.start(home, new StoreSearchScreenData("grocery", "grocery", "", "",
                new TaskSession("grocery", "grocery", "grocery", "funnel-grocery", "task-1", null, address), "homepage", null));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(StoreSearchActivity.class, intent).setup().get();
    }
}
