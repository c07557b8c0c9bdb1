/*
 * Wraps the fused location client in one app-wide instance. startLocationUpdates and
 * stopLocationUpdates add and remove a shared callback that passes each result to the single
 * listener set through setListener. getUpdates instead gives each subscriber its own callback
 * inside an Observable. getLastLocation caches the client's last known fix in a field. The
 * last-location, start and stop calls catch NoClassDefFoundError from the location library and
 * hand it to DeviceInfo2 instead of crashing.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import app.fingerprint.LocationCallback2;
import app.util.DeviceInfo2;
import io.reactivex.Observable;

public class LocationProvider {

    public static LocationProvider instance;
    public final FusedLocationProviderClient client;
    public final Context context;
    public LocationCallback2 listener;

    public LocationProvider(Context context) {
        this.context = context;
        client = LocationServices.getFusedLocationProviderClient(this.context.getApplicationContext());
    }

    /**
     * The first caller's context builds the instance and later contexts are ignored; the client
     * itself is built from the application context.
     */
    public static LocationProvider getInstance(Context context) {
        if (instance == null) {
            instance = new LocationProvider(context);
        }
        return instance;
    }

    /**
     * One callback object is shared by start and stop, so stopLocationUpdates removes the same
     * registration; results arriving while no listener is set are dropped.
     */
    public final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (listener != null) {
                listener.onLocationChanged(locationResult.getLastLocation());
            }
        }
    };

    public Location lastLocation = null;

    /**
     * The success listener runs after this method returns, so the value returned is the fix stored
     * by an earlier call. The first call returns null, and a null fix never overwrites a stored
     * one.
     */
    public Location getLastLocation() {
        try {
            client.getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    lastLocation = location;
                }
            });
        } catch (NoClassDefFoundError e) {
            DeviceInfo2.handleError(e);
        }

        return lastLocation;
    }

    public boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void startLocationUpdates() {
        try {
            // Asks for fixes every 5000 ms, accepts them as often as every 1000 ms, and delays
            // batched delivery by at most 500 ms, at high accuracy.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(5000L);
            locationRequest.setFastestInterval(1000L);
            locationRequest.setMaxWaitTime(500L);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
            settingsBuilder.addLocationRequest(locationRequest);

            // Results are delivered on the main thread to the shared callback.
            client.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        } catch (NoClassDefFoundError e) {
            DeviceInfo2.handleError(e);
        }
    }

    public void stopLocationUpdates() {
        try {
            if (client != null) {
                client.removeLocationUpdates(locationCallback);
            }
        } catch (NoClassDefFoundError e) {
            DeviceInfo2.handleError(e);
        }
    }

    public void setListener(LocationCallback2 listener) {
        this.listener = listener;
    }

    /**
     * Emits each fix for the request, on the main thread, until the subscription is disposed,
     * which removes the updates again. A request the client refuses (no permission) ends the
     * stream with its error.
     */
    public Observable<Location> getUpdates(LocationRequest request) {
        return Observable.create(emitter -> {
            // A fresh callback per subscription, so disposing one stream leaves other streams and
            // the shared callback registered.
            LocationCallback callback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    Location location = locationResult.getLastLocation();
                    // Results without a location are skipped rather than emitted.
                    if (location != null) {
                        emitter.onNext(location);
                    }
                }
            };
            client.requestLocationUpdates(request, callback, Looper.getMainLooper());
            // Runs on dispose and removes only this subscription's callback.
            emitter.setCancellable(() -> client.removeLocationUpdates(callback));
        });
    }
}
