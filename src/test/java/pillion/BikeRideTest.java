package pillion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calteria.pojo.Addresses;
import com.calteria.user.R;
import com.google.android.gms.maps.SupportMapFragment;

import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.pillion.PillionActivity;
import in.calteria.pillion.PillionActivityKt;
import in.calteria.pillion.bookmyride.BookMyRideFragment;
import in.calteria.pillion.bookmyride.BookMyRideScreenData;
import in.calteria.pillion.lookingforpartner.LookingForPartnerFragment;
import in.calteria.pillion.ridecharges.RideChargesFragment;

import java.io.Serializable;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import home.SignedInHome;

import start.BackendTest;
import start.Screens;
import start.TestMap;

/**
 * Bike ride (Pillion): from home's bike-ride action to the ride booked, on the map stand-in. Each
 * screen binds on the user's first tap on it (MviFragment.onSetupWhenReCreated).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestMap.class, instrumentedPackages = "com.google.android.gms.maps")
public class BikeRideTest extends BackendTest {
    @Before
    public void signedInUser() {
        SignedInHome.signIn();
    }

    /**
     * Home's bike-ride tile opens the booking screen from the home page's place; the drop comes from
     * the location chooser; the ride is priced by distance (0.76 km: 20 + 8 a km) and, confirmed, booked
     * while the app looks for a partner; cancelled then, it goes back to booking.
     */
    @Test
    public void aBikeRideIsPricedAndBooked() throws Exception {
        PillionActivity pillion = openBooking();
        Fragment shown = pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
        assertTrue(shown instanceof BookMyRideFragment);
        BookMyRideScreenData ride = shown.requireArguments().getParcelable("screenData");
        assertEquals("Service area", ride.getFrom().getName());
        assertNotNull(ride.getFunnelId());
        assertNull(ride.getWhereTo());

        chooseDrop(pillion, shown, "12.9352", "77.6245");
        shown.requireView().findViewById(R.id.btnConfirmPickupLocation).performClick();
        idle();
        Fragment charges = pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
        assertTrue(charges instanceof RideChargesFragment);
        charges.requireView().performClick();
        idle();
        assertEquals("₹26", ((TextView) charges.requireView().findViewById(R.id.rideChargesText)).getText().toString());
        // Its breakdown: the base fare and the distance's share.
        charges.requireView().findViewById(R.id.rideChargesIcon).performClick();
        idle();
        Dialog breakdown = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.withText(breakdown.getWindow().getDecorView(), "Base fare"));
        assertNotNull(Screens.withText(breakdown.getWindow().getDecorView(), "₹6"));
        breakdown.dismiss();

        charges.requireView().findViewById(R.id.btnPrimaryAction).performClick();
        idle();
        Fragment looking = pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
        assertTrue(looking instanceof LookingForPartnerFragment);
        looking.requireView().performClick();
        idle();
        assertEquals(View.VISIBLE, looking.requireView().findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, looking.requireView().findViewById(R.id.confirmBookingFailedText).getVisibility());

        // Cancelled while no partner has taken it, the ride goes back to booking with its drop.
        assertTrue(shadowOf(pillion).clickMenuItem(R.id.menu_pillion_booked_cancel_ride));
        idle();
        Fragment again = pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
        assertTrue(again instanceof BookMyRideFragment);
        BookMyRideScreenData rebooking = again.requireArguments().getParcelable("screenData");
        assertEquals(12.9352, rebooking.getWhereTo().getLocation().getLatitude(), 1e-9);
    }

    /** A drop outside the served area is refused, and the error's action opens the chooser again. */
    @Test
    public void aDropOutsideTheServedAreaAsksForAnother() throws Exception {
        PillionActivity pillion = openBooking();
        Fragment shown = pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
        chooseDrop(pillion, shown, "51.5072", "-0.1276");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        View change = Screens.withText(error.getWindow().getDecorView(), "Change Drop Location");
        change.performClick();
        idle();
        Intent again = shadowOf(pillion).getNextStartedActivityForResult().intent;
        assertEquals("in.calteria.location.LocationChooserActivity", again.getComponent().getClassName());
    }

    /**
     * A ride to follow that the device has not stored (no order for the task: booked, the orders not
     * fetched since) closes the screen that home's tile opens for the ride the backend has under way.
     */
    @Test
    public void anUnknownRideClosesTheScreen() throws Exception {
        PillionActivity booking = openBooking();
        chooseDrop(booking, shown(booking), "12.9352", "77.6245");
        shown(booking).requireView().findViewById(R.id.btnConfirmPickupLocation).performClick();
        idle();
        shown(booking).requireView().performClick();
        idle();
        shown(booking).requireView().findViewById(R.id.btnPrimaryAction).performClick();
        idle();
        shown(booking).requireView().performClick();
        idle();
        assertTrue(shown(booking) instanceof LookingForPartnerFragment);

        PillionActivity pillion = openBooking();
        idle();
        assertTrue(pillion.isFinishing());
        // The ride is cancelled, so that home's tile books a new one again.
        assertTrue(shadowOf(booking).clickMenuItem(R.id.menu_pillion_booked_cancel_ride));
        idle();
    }

    private static Fragment shown(PillionActivity pillion) {
        return pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
    }

    /** Home's bike ride tile: the app asks the backend for the user's rides under way first. */
    private static PillionActivity openBooking() throws Exception {
        MainActivity home = SignedInHome.openHomeAfterLogin();
        Intent toPillion = SignedInHome.tapOnHome(home, "Bike ride");
        for (int i = 0; i < 3 && toPillion == null; i++) {
            idle();
            toPillion = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(PillionActivity.class.getName(), toPillion.getComponent().getClassName());
        PillionActivity pillion = Robolectric.buildActivity(PillionActivity.class, toPillion).setup().get();
        idle();
        assertTrue(pillion.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        return pillion;
    }

    /** The drop button opens the location chooser, which hands back the address the user picks. */
    private static void chooseDrop(PillionActivity pillion, Fragment booking, String lat, String lng) throws Exception {
        booking.requireView().performClick();
        idle();
        booking.requireView().findViewById(R.id.dropLocationButton).performClick();
        IntentForResult toChooser = shadowOf(pillion).getNextStartedActivityForResult();
        assertEquals("in.calteria.location.LocationChooserActivity", toChooser.intent.getComponent().getClassName());
        Addresses drop = new Addresses();
        drop.setId("a-2");
        drop.setLat(lat);
        drop.setLng(lng);
        drop.setTag("Home");
        drop.setAddress_line("Lake Road");
        shadowOf(pillion).receiveResult(toChooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("address", (Serializable) drop));
        idle();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
