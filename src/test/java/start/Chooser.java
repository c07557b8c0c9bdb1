package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calteria.pojo.Addresses;
import com.calteria.user.R;

import in.calteria.location.LocationChooserActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The location chooser that a screen opens for a result, used as a user uses it. */
public final class Chooser {
    private Chooser() {
    }

    /** The chooser the screen has just asked for (its next activity started for a result), shown and settled. */
    public static LocationChooserActivity open(Activity screen) throws InterruptedException {
        Intent toChooser = Screens.until(() -> shadowOf(screen).getNextStartedActivityForResult(), "the location chooser").intent;
        assertEquals(LocationChooserActivity.class.getName(), toChooser.getComponent().getClassName());
        LocationChooserActivity chooser = Robolectric.buildActivity(LocationChooserActivity.class, toChooser).setup().get();
        Screens.settle(500);
        return chooser;
    }

    /** Taps the saved address that shows the tag and lets the chooser settle (its checks run against the backend). */
    public static void tapSaved(LocationChooserActivity chooser, String tag) throws InterruptedException {
        Screens.row(chooser.findViewById(R.id.location_chooser_rv), R.id.address_location_item_tag_view, tag).performClick();
        for (int i = 0; i < 40 && !chooser.isFinishing(); i++) {
            Screens.settle(100);
        }
    }

    /**
     * The address field of the screen opens the chooser; the user taps the saved address of the tag, which
     * the chooser takes and hands back to the screen (stopped meanwhile, as under the chooser).
     */
    public static void pick(ActivityController<? extends Activity> screen, View field, String tag) throws InterruptedException {
        field.performClick();
        Screens.settle(300);
        LocationChooserActivity chooser = open(screen.get());
        tapSaved(chooser, tag);
        assertTrue(chooser.isFinishing());
        screen.pause().stop();
        shadowOf(screen.get()).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        screen.restart().start().resume();
        Screens.settle(1000);
    }

    /** A saved address of the user, as the sign-in stores it (CalteriaUtils.saveAddressesToDb). */
    public static Addresses saved(String id, String tag, String lat, String lng) {
        Addresses address = new Addresses();
        address.setId(id);
        address.setTag(tag);
        address.setLat(lat);
        address.setLng(lng);
        address.setApartment_address("Flat of " + id);
        address.setAddress_line("Street of " + id);
        return address;
    }
}
