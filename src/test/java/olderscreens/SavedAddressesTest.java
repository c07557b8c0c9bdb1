/*
 * Tests deleting a saved address through the screens a user passes: the setup signs in and writes
 * one address with a fresh random id to the app's content store, then the test opens the
 * saved-addresses list from the profile, edits the row, follows the chooser to the map and deletes
 * it from the map's menu. The outcome is checked three ways, by the server's toast, by the store
 * no longer holding the id and by the list's empty layout showing. laidOut gives the list a fixed
 * size so its first row has a view holder to read.
 */
package olderscreens;

import static settings.ProfileSettingsTest.clickRow;
import static settings.ProfileSettingsTest.openProfile;
import static start.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static store.BrowseStoresTest.waitFor;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.activities.SavedLocationsActivity;
import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.SavedAddressUtils;

import home.SignedInHome;

import in.calteria.location.LocationChooserActivity;
import in.calteria.location.SelectLocationOnMapActivity;

import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.BackendTest;
import start.Chooser;

/** Saved addresses (the profile's row): the signed-in user's address is listed, opened for editing and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class SavedAddressesTest extends BackendTest {
    /**
     * A new random id per test, so the check on the store after the delete concerns only this
     * address.
     */
    private String id;

    @Before
    public void signedInUserWithOneAddress() {
        // What the OTP sign-in stores on success, with the user's addresses as OtpVerifyFragment writes them.
        SignedInHome.signIn();
        id = UUID.randomUUID().toString();
        // Written with the tag "Home": the list shows it as "HOME" and the delete toast quotes it
        // as "Home".
        CalteriaUtils.saveAddressesToDb(RuntimeEnvironment.getApplication().getContentResolver(),
                Collections.singletonList(Chooser.saved(id, "Home", "12.9352", "77.6245")));
    }

    @Test
    public void aSavedAddressIsDeletedFromItsEditPage() throws Exception {
        // Home's profile icon, then the profile's saved-addresses row.
        Intent toSaved = clickRow(openProfile(), R.string.setting_my_addresses);
        assertEquals(SavedLocationsActivity.class.getName(), toSaved.getComponent().getClassName());
        SavedLocationsActivity saved = Robolectric.buildActivity(SavedLocationsActivity.class, toSaved).setup().get();
        // A positive item count alone leaves no view holders, so the list is measured and laid out
        // before row 0 is read.
        waitFor(() -> ((RecyclerView) saved.findViewById(R.id.savedAddressesListView)).getAdapter().getItemCount() > 0);
        RecyclerView list = laidOut(saved.findViewById(R.id.savedAddressesListView));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("HOME", ((TextView) row.findViewById(R.id.tag_text)).getText().toString());

        // The row's edit button opens the chooser, which goes straight to the map with the address.
        row.findViewById(R.id.edit_button).performClick();
        Intent toChooser = shadowOf(saved).getNextStartedActivityForResult().intent;
        LocationChooserActivity chooser = Robolectric.buildActivity(LocationChooserActivity.class, toChooser).setup().get();
        // No tap is needed in the chooser; building it with the edit intent already starts the map
        // for result.
        Intent toMap = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(SelectLocationOnMapActivity.class.getName(), toMap.getComponent().getClassName());
        SelectLocationOnMapActivity map = Robolectric.buildActivity(SelectLocationOnMapActivity.class, toMap).setup().get();
        // Lets the map screen's startup run before its options menu is read.
        settle(300);

        // "Delete" in the menu, then the confirmation.
        MenuItem delete = shadowOf(map).getOptionsMenu().findItem(Menu.FIRST);
        assertEquals("Delete", delete.getTitle().toString());
        map.onOptionsItemSelected(delete);
        settle(200);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete's answer comes asynchronously: up to 100 settles of 50 ms are tried until a
        // toast appears, and the text is then asserted.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            settle(50);
        }
        // The server's "200": the address is gone from the app's store and the list.
        assertEquals("Home Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(SavedAddressUtils.locationExists(id));
        waitFor(() -> saved.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, saved.findViewById(R.id.empty_layout).getVisibility());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // The fixed size 1080 by 1920 in exact measure specs is what makes the adapter bind its
        // visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
