package start;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Google Play services' location on a device without them (Robolectric has none): the fused
 * provider answers the device's own GPS fix, and location settings are found on. A class names
 * these in {@code @Config(shadows = {TestLocation.Fused.class, TestLocation.Settings.class},
 * instrumentedPackages = "com.google.android.gms.location")}.
 */
public final class TestLocation {
    private TestLocation() {
    }

    @Implements(FusedLocationProviderClient.class)
    public static class Fused {
        @Implementation
        public Task<Location> getLastLocation() {
            LocationManager device = (LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.LOCATION_SERVICE);
            return Tasks.forResult(device.getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }
    }

    @Implements(SettingsClient.class)
    public static class Settings {
        @Implementation
        public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            LocationSettingsResponse on = new LocationSettingsResponse();
            on.setResult(new LocationSettingsResult(Status.RESULT_SUCCESS));
            return Tasks.forResult(on);
        }
    }
}
