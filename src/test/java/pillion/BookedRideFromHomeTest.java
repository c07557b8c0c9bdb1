package pillion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pillion.BikeRideTest.chooseDrop;
import static pillion.BikeRideTest.idle;
import static pillion.BikeRideTest.openBooking;
import static pillion.BikeRideTest.shown;
import static cart.AddToCartTest.io;
import static start.Screens.until;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calteria.database.room.CalteriaRoomDatabase;
import com.calteria.user.R;

import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.pillion.PillionActivity;
import in.calteria.pillion.base.Trip;
import in.calteria.pillion.lookingforpartner.LookingForPartnerFragment;
import in.calteria.pillion.lookingforpartner.LookingForPartnerScreenData;
import in.calteria.pillion.ridecharges.RideChargesFragment;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import home.SignedInHome;

import start.BackendTest;
import start.TestDevice;
import start.TestMap;

/**
 * A booked bike ride followed from home. The class holds one test: the live sync's network monitor and
 * polls are process-wide, and a second test of the same process would inherit them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestMap.class, instrumentedPackages = "com.google.android.gms.maps")
public class BookedRideFromHomeTest extends BackendTest {
    @Before
    public void signedInUser() {
        BikeRideTest.signedInWithSavedAddresses();
    }

    /**
     * Booked from home's tile, the ride is the server's: back on home, the live sync brings it onto the
     * device, and home's tile then opens the partner search of that ride, from its pickup to its drop.
     */
    @Test
    public void aBookedRideIsFollowedFromHomesTile() throws Exception {
        MainActivity home = SignedInHome.openHomeAfterLogin();
        ActivityController<PillionActivity> booking = openBooking(home);
        chooseDrop(booking, "Office");
        shown(booking.get()).requireView().findViewById(R.id.btnConfirmPickupLocation).performClick();
        until(() -> shown(booking.get()) instanceof RideChargesFragment ? booking : null, "the ride's charges");
        shown(booking.get()).requireView().performClick();
        idle();
        shown(booking.get()).requireView().findViewById(R.id.btnPrimaryAction).performClick();
        until(() -> shown(booking.get()) instanceof LookingForPartnerFragment ? booking : null, "the partner search");
        Fragment looking = shown(booking.get());
        assertTrue(looking instanceof LookingForPartnerFragment);
        looking.requireView().performClick();
        idle();
        LookingForPartnerScreenData booked = looking.requireArguments().getParcelable("screenData");

        // Back from the partner search to home, whose first page keeps the live sync polling.
        booking.get().onBackPressed();
        Intent back = shadowOf(booking.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        TestDevice.networkUp();
        for (int i = 0; i < 20 && io(() -> CalteriaRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).orderDao()
                .getOrdersByIds(List.of(booked.getTaskId()))).isEmpty(); i++) {
            idle();
        }
        idle();

        PillionActivity pillion = openBooking(home).get();
        until(() -> shown(pillion) instanceof LookingForPartnerFragment || pillion.isFinishing() ? pillion : null, "the ride's screen");
        assertFalse(pillion.isFinishing());
        Fragment followed = shown(pillion);
        assertTrue(followed instanceof LookingForPartnerFragment);
        LookingForPartnerScreenData ride = followed.requireArguments().getParcelable("screenData");
        assertEquals(booked.getTaskId(), ride.getTaskId());
        Trip trip = ride.getTrip();
        assertEquals(booked.getTrip().getFromAddress().getLocation().getLatitude(), trip.getFromAddress().getLocation().getLatitude(), 1e-6);
        assertEquals(12.9352, trip.getWhereToAddress().getLocation().getLatitude(), 1e-6);
        assertEquals(77.6245, trip.getWhereToAddress().getLocation().getLongitude(), 1e-6);
    }
}
