package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static settings.ProfileSettingsTest.clickRow;
import static settings.ProfileSettingsTest.openProfile;
import static store.BrowseStoresTest.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import arrow.core.Either;


import com.calteria.activities.SavedLocationsActivity;
import com.calteria.pojo.Addresses;
import com.calteria.pojo.ContactDetails;
import com.calteria.preferences.ConfigPreferences;
import com.calteria.user.R;
import com.calteria.utils.AppPreferences;

import in.calteria.location.LocationChooserActivity;
import in.calteria.location.SelectLocationOnMapActivity;
import in.calteria.location.SelectLocationOnMapViewModel;
import in.calteria.location.di.LocationChooserAnalyticsData;

import java.time.Duration;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import start.BackendTest;
import start.Screens;
import start.DeviceResultReceiver;
import start.TestLocation;
import start.TestMap;

/**
 * A signed-in user's addresses: one is added from the saved-addresses screen through the chooser and
 * the map screen (the pin at the device's location, its address from the server's reverse geocoding,
 * the server's add-or-update call and the app's saved-address store), then picked from the location
 * chooser, which hands it back to the screen that opened it (the home page, request 1235). The map
 * and Google Play services' location are the test stand-ins; the choreographer's frames wait for the
 * clock (the pin's drop animation would otherwise run without end).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceResultReceiver.class, TestMap.InView.class, TestLocation.Fused.class, TestLocation.Settings.class},
        instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"})
public class LocationTest extends BackendTest {
    private static final int HOME_LOCATION_REQUEST = 1235;
    private Activity home;

    @Before
    public void signedInUserWithGps() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // What the OTP sign-in stores on success (AuthUtils.setInfoAfterVerification, saveDataAndLoadHome).
        AppPreferences session = AppPreferences.getInstance();
        session.setUserAuthToken("JWT " + UUID.randomUUID());
        session.setUserId(Long.toString(System.nanoTime()));
        session.setUserFirstName("Asha");
        session.setPhoneNumber("9876543210");
        ConfigPreferences.INSTANCE.setGuestModeFlag(false);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The device's fix, its location permission, and a working network (the address lookup waits for one).
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9352);
        fix.setLongitude(77.6245);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        ShadowChoreographer.setPaused(true);
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void anAddressAddedToTheSavedOnesIsPickedFromTheChooser() throws Exception {
        // Home's profile icon, the profile's saved-addresses row: none yet. "Add address" opens the chooser;
        // the user goes on to the map.
        Intent toSaved = clickRow(openProfile(), R.string.setting_my_addresses);
        assertEquals(SavedLocationsActivity.class.getName(), toSaved.getComponent().getClassName());
        SavedLocationsActivity savedAddresses = Robolectric.buildActivity(SavedLocationsActivity.class, toSaved).setup().get();
        waitFor(() -> savedAddresses.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, savedAddresses.findViewById(R.id.empty_layout).getVisibility());
        savedAddresses.findViewById(R.id.addLocationLableTextView).performClick();
        Intent toChooser = shadowOf(savedAddresses).getNextStartedActivityForResult().intent;
        LocationChooserActivity chooser = Robolectric.buildActivity(LocationChooserActivity.class, toChooser).setup().get();
        idle();
        chooser.findViewById(R.id.selectLocationViaMap).performClick();
        Intent toMap = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(SelectLocationOnMapActivity.class.getName(), toMap.getComponent().getClassName());

        // The map opens at the device's location with its address; the user adds the flat, tags it
        // Home, and the save sends it to the server.
        SelectLocationOnMapActivity map = Robolectric.buildActivity(SelectLocationOnMapActivity.class, toMap).setup().get();
        assertEquals(R.id.titleText, Screens.shown(map.findViewById(R.id.pinnedAddressCard), "Pin 12.93520, 77.62450").getId());
        map.findViewById(R.id.bottomActionButton).performClick();
        idle();
        ((TextView) map.findViewById(R.id.l)).setText("Flat 4B"); // the complete address
        map.findViewById(R.id.firstLabel).performClick(); // Home
        map.findViewById(R.id.bottomActionButton).performClick();
        Intent fromMap = resultOf(map);
        String id = LocationChooserActivity.Companion.getPickedAddress(fromMap).getId();
        assertNotNull(id);

        // The chooser hands it back and the saved-addresses list shows it.
        shadowOf(chooser).receiveResult(toMap, Activity.RESULT_OK, fromMap);
        shadowOf(savedAddresses).receiveResult(toChooser, Activity.RESULT_OK, resultOf(chooser));
        waitFor(() -> savedAddresses.findViewById(R.id.empty_layout).getVisibility() != View.VISIBLE);
        View savedRow = Screens.row(savedAddresses.findViewById(R.id.savedAddressesListView), R.id.tag_text, "HOME");
        String shown = ((TextView) savedRow.findViewById(R.id.address_text)).getText().toString();
        assertTrue(shown, shown.contains("Flat 4B") && shown.contains("Pin 12.93520, 77.62450"));

        // On the home page the chooser lists it; tapping it hands it to the home page as its location.
        LocationChooserActivity again = openChooser();
        Screens.row(again.findViewById(R.id.location_chooser_rv), R.id.address_location_item_tag_view, "HOME").performClick();
        idle();
        assertEquals(id, LocationChooserActivity.Companion.getPickedAddress(resultOf(again)).getId());
    }

    @Test
    public void aOneOffAddressIsHandedBackButNotKeptAmongTheSavedOnes() throws Exception {
        LocationChooserActivity chooser = openChooser();
        chooser.findViewById(R.id.selectLocationViaMap).performClick();
        Intent toMap = shadowOf(chooser).getNextStartedActivityForResult().intent;
        SelectLocationOnMapActivity map = Robolectric.buildActivity(SelectLocationOnMapActivity.class, toMap).setup().get();
        new ViewModelProvider(map).get(SelectLocationOnMapViewModel.class)
                .saveOrUpdateLocation(address("", false), true, 1, "UPDATE");
        Addresses used = LocationChooserActivity.Companion.getPickedAddress(resultOf(map));
        assertNotNull(used.getId());
        idle();
        assertNull(LocationChooserActivity.Companion.getSavedLocationFromID(home, used.getId()));
    }

    private LocationChooserActivity openChooser() throws InterruptedException {
        // HomepageFragment.fwdOpenLocationChooser, without a cart.
        LocationChooserActivity.Companion.startForResult(new Either.Left<>(home), "USER", "HOMEPAGE", HOME_LOCATION_REQUEST,
                "home_page_load", null, false, true, null, false, false, false, false, false,
                new LocationChooserAnalyticsData(), null, null, false, false, null, false, false, false, null, null);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        LocationChooserActivity chooser = Robolectric.buildActivity(LocationChooserActivity.class, intent).setup().get();
        idle();
        return chooser;
    }

    private static Addresses address(String tag, boolean keep) {
        Addresses address = new Addresses();
        address.setTag(tag);
        address.setApartment_address("Flat 4B");
        address.setAddress_line("12 Lake Road");
        address.setCity("Bengaluru");
        address.setLat("12.9352");
        address.setLng("77.6245");
        address.setIs_save(keep);
        // The map form fills in the user's own contact (SetContactFromPrefs).
        address.setContactDetails(new ContactDetails("9876543210", "Asha", ""));
        return address;
    }

    /** Runs the main looper, in step with the backend's real time, until the screen finishes with RESULT_OK. */
    private static Intent resultOf(Activity screen) throws InterruptedException {
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(screen.getClass().getSimpleName() + " did not finish", screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return shadowOf(screen).getResultIntent();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
