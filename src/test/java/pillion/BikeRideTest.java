package pillion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calteria.user.R;
import com.calteria.utils.CalteriaUtils;
import com.google.android.gms.maps.SupportMapFragment;

import in.calteria.homepage.mainActivity.MainActivity;
import in.calteria.pillion.PillionActivity;
import in.calteria.pillion.PillionActivityKt;
import in.calteria.pillion.bookmyride.BookMyRideFragment;
import in.calteria.pillion.bookmyride.BookMyRideScreenData;
import in.calteria.pillion.lookingforpartner.LookingForPartnerFragment;
import in.calteria.pillion.ridecharges.RideChargesFragment;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import home.SignedInHome;

import start.BackendTest;
import start.Chooser;
import start.Screens;
import start.TestDevice;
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
        signedInWithSavedAddresses();
    }

    /** A signed-in user with saved addresses. */
    static void signedInWithSavedAddresses() {
        SignedInHome.signIn();
        // The user's saved addresses, as OtpVerifyFragment writes them (CalteriaUtils.saveAddressesToDb).
        CalteriaUtils.saveAddressesToDb(RuntimeEnvironment.getApplication().getContentResolver(), Arrays.asList(
                Chooser.saved("a-2", "Office", "12.9352", "77.6245"), Chooser.saved("a-5", "London", "51.5072", "-0.1276")));
    }

    /**
     * Home's bike-ride tile opens the booking screen from the home page's place; the drop comes from
     * the location chooser; the ride is priced by distance (0.76 km: 20 + 8 a km) and, confirmed, booked
     * while the app looks for a partner; cancelled then, it goes back to booking.
     */
    @Test
    public void aBikeRideIsPricedAndBooked() throws Exception {
        MainActivity home = SignedInHome.openHomeAfterLogin();
        // The system tells the app the network is up, as a device does: the app polls the booked ride then.
        TestDevice.networkUp();
        ActivityController<PillionActivity> controller = openBooking(home);
        PillionActivity pillion = controller.get();
        Fragment shown = shown(pillion);
        assertTrue(shown instanceof BookMyRideFragment);
        BookMyRideScreenData ride = shown.requireArguments().getParcelable("screenData");
        assertEquals("Service area", ride.getFrom().getName());
        assertNotNull(ride.getFunnelId());
        assertNull(ride.getWhereTo());

        chooseDrop(controller, "Office");
        shown.requireView().findViewById(R.id.btnConfirmPickupLocation).performClick();
        Screens.until(() -> shown(pillion) instanceof RideChargesFragment ? pillion : null, "the ride's charges");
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
        Screens.until(() -> shown(pillion) instanceof LookingForPartnerFragment ? pillion : null, "the partner search");
        Fragment looking = pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
        assertTrue(looking instanceof LookingForPartnerFragment);
        looking.requireView().performClick();
        idle();
        assertEquals(View.VISIBLE, looking.requireView().findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, looking.requireView().findViewById(R.id.confirmBookingFailedText).getVisibility());
        // The poll the booking starts brings the ride's display state: the screen shows its status line.
        TextView title = looking.requireView().findViewById(R.id.titleText);
        Screens.until(() -> "Looking for a partner".contentEquals(title.getText()) ? title : null, "the ride's status line");

        // Cancelled from the toolbar's menu while no partner has taken it, the ride goes back to booking with its drop.
        assertTrue(shadowOf(pillion).getOptionsMenu().performIdentifierAction(R.id.menu_pillion_booked_cancel_ride, 0));
        Screens.until(() -> shown(pillion) instanceof BookMyRideFragment ? pillion : null, "the booking again");
        Fragment again = pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
        assertTrue(again instanceof BookMyRideFragment);
        BookMyRideScreenData rebooking = again.requireArguments().getParcelable("screenData");
        assertEquals(12.9352, rebooking.getWhereTo().getLocation().getLatitude(), 1e-9);
    }

    /** A drop outside the served area is refused, and the error's action opens the chooser again. */
    @Test
    public void aDropOutsideTheServedAreaAsksForAnother() throws Exception {
        ActivityController<PillionActivity> controller = openBooking(SignedInHome.openHomeAfterLogin());
        PillionActivity pillion = controller.get();
        chooseDrop(controller, "London");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        View change = Screens.withText(error.getWindow().getDecorView(), "Change Drop Location");
        change.performClick();
        idle();
        Intent again = shadowOf(pillion).getNextStartedActivityForResult().intent;
        assertEquals("in.calteria.location.LocationChooserActivity", again.getComponent().getClassName());
    }

    static Fragment shown(PillionActivity pillion) {
        return pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
    }

    /** Home's bike ride tile: the app asks the backend for the user's rides under way first. */
    static ActivityController<PillionActivity> openBooking(MainActivity home) throws Exception {
        Intent toPillion = SignedInHome.tapOnHome(home, "Bike ride");
        for (int i = 0; i < 3 && toPillion == null; i++) {
            idle();
            toPillion = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(PillionActivity.class.getName(), toPillion.getComponent().getClassName());
        ActivityController<PillionActivity> pillion = Robolectric.buildActivity(PillionActivity.class, toPillion).setup();
        idle();
        assertTrue(pillion.get().getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
        return pillion;
    }

    /** The drop button opens the location chooser, where the user picks the saved address of the tag. */
    static void chooseDrop(ActivityController<PillionActivity> pillion, String tag) throws Exception {
        Fragment booking = shown(pillion.get());
        booking.requireView().performClick();
        idle();
        Chooser.pick(pillion, booking.requireView().findViewById(R.id.dropLocationButton), tag);
        idle();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
