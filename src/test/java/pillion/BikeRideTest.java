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
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;
import com.google.android.gms.maps.SupportMapFragment;

import in.calteria.home.action.PillionAction;
import in.calteria.pillion.PillionActivity;
import in.calteria.pillion.PillionActivityKt;
import in.calteria.pillion.bookmyride.BookMyRideFragment;
import in.calteria.pillion.bookmyride.BookMyRideScreenData;
import in.calteria.pillion.lookingforpartner.LookingForPartnerFragment;
import in.calteria.pillion.navigator.PillionNavigator;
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
        // A signed-in user, stored as the OTP login's success stores it (AuthUtils.setInfoAfterVerification).
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT 1f3a9c7e");
        session.setUserId("u-20417");
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
    }

    /**
     * Home's bike-ride action opens the booking screen from the user's pickup; the drop comes from
     * the location chooser; the ride is priced by distance (5.1 km: 20 + 8 a km) and, confirmed, booked
     * while the app looks for a partner; cancelled then, it goes back to booking.
     */
    @Test
    public void aBikeRideIsPricedAndBooked() throws Exception {
        PillionActivity pillion = openBooking();
        Fragment shown = pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
        assertTrue(shown instanceof BookMyRideFragment);
        BookMyRideScreenData ride = shown.requireArguments().getParcelable("screenData");
        assertEquals("Office", ride.getFrom().getName());
        assertEquals("f-2", ride.getFunnelId());
        assertNull(ride.getWhereTo());

        chooseDrop(pillion, shown, "12.9352", "77.6245");
        shown.requireView().findViewById(R.id.btnConfirmPickupLocation).performClick();
        idle();
        Fragment charges = pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
        assertTrue(charges instanceof RideChargesFragment);
        charges.requireView().performClick();
        idle();
        assertEquals("₹61", ((TextView) charges.requireView().findViewById(R.id.rideChargesText)).getText().toString());
        // Its breakdown: the base fare and the distance's share.
        charges.requireView().findViewById(R.id.rideChargesIcon).performClick();
        idle();
        Dialog breakdown = ShadowDialog.getLatestDialog();
        assertNotNull(Screens.withText(breakdown.getWindow().getDecorView(), "Base fare"));
        assertNotNull(Screens.withText(breakdown.getWindow().getDecorView(), "₹41"));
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

    /** A ride to follow that the device has not stored (no order for the task) closes the screen. */
    @Test
    public void anUnknownRideClosesTheScreen() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PillionActivity.showLookingForPartnerScreen(home, "t-missing");
        PillionActivity pillion = Robolectric.buildActivity(PillionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(pillion.isFinishing());
    }

    private static PillionActivity openBooking() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Addresses pickup = new Addresses();
        pickup.setId("a-1");
        pickup.setLat("12.9716");
        pickup.setLng("77.5946");
        pickup.setTag("Office");
        new PillionNavigator(home, pickup).openPillionActivity(pickup, pickup,
                new PillionAction("PILLION", "BIKE", "f-2", null, PillionAction.TYPE), "home");
        Intent toPillion = shadowOf(home).getNextStartedActivity();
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
