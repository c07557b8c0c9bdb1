package pillion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import backend.StartBackend;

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
import in.calteria.pillion.navigator.PillionNavigator;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.TestDevice;

/** Bike ride (Pillion): what the app runs of it without Google's map. */
@RunWith(RobolectricTestRunner.class)
public class BikeRideTest {
    private StartBackend backend;

    @BeforeClass
    public static void deviceKeyStore() {
        TestDevice.install();
    }

    @Before
    public void setUp() throws Exception {
        backend = StartBackend.start();
        TestDevice.pointTheAppAt(backend);
        // A signed-in user, stored as the OTP login's success stores it (AuthUtils.setInfoAfterVerification).
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT 1f3a9c7e");
        session.setUserId("u-20417");
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Home's bike-ride action opens the booking screen from the user's pickup. Booking goes on only
     * once Google's map is ready (MviFragment binds in onMapLoaded); with no Google Play services on
     * the device (Robolectric has none) the map never comes, so the ride is not priced or booked.
     */
    @Test
    public void aBikeRideStartsFromThePickup() throws Exception {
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
        Fragment shown = pillion.getSupportFragmentManager().findFragmentById(PillionActivityKt.CONTENT_VIEW);
        assertTrue(shown instanceof BookMyRideFragment);
        BookMyRideScreenData ride = shown.requireArguments().getParcelable("screenData");
        assertEquals("Office", ride.getFrom().getName());
        assertEquals(12.9716, ride.getFrom().getLocation().getLatitude(), 1e-9);
        assertEquals("home", ride.getSource());
        assertEquals("f-2", ride.getFunnelId());
        assertNull(ride.getWhereTo());
        assertTrue(pillion.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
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

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
