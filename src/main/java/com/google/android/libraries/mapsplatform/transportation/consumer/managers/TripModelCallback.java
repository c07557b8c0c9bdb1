/*
 * Receives trip update notifications through a set of hooks that all default to doing nothing, so
 * a subclass overrides only the events it needs. Most hooks take the current TripInfo plus the one
 * value that changed. onTripDataUpdated takes a zzau instead.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.managers;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.transportation_consumer.zzau;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.Route;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TerminalLocation;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficData;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripUpdateError;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripWaypoint;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.VehicleLocation;

import java.util.List;

public abstract class TripModelCallback {
    public void onTripDataUpdated(zzau data) {
    }

    public void onTripActiveRouteRemainingDistanceUpdated(@NonNull TripInfo trip, Integer totalDistanceMeters) {
    }

    public void onTripActiveRouteTrafficUpdated(@NonNull TripInfo trip, TrafficData data) {
    }

    public void onTripActiveRouteUpdated(@NonNull TripInfo trip, Route route) {
    }

    public void onTripDropoffLocationUpdated(@NonNull TripInfo trip, TerminalLocation location) {
    }

    public void onTripDropoffTimeUpdated(@NonNull TripInfo trip, Long timeMillis) {
    }

    public void onTripETAToNextWaypointUpdated(@NonNull TripInfo trip, Long newETAToNextWaypointMillis) {
    }

    public void onTripIntermediateDestinationsUpdated(@NonNull TripInfo trip, @NonNull List<TerminalLocation> previousIntermediateDestinations) {
    }

    public void onTripPickupLocationUpdated(@NonNull TripInfo trip, TerminalLocation location) {
    }

    public void onTripPickupTimeUpdated(@NonNull TripInfo trip, Long timeMillis) {
    }

    public void onTripRemainingRouteDistanceUpdated(@NonNull TripInfo trip, Integer totalDistanceMeters) {
    }

    public void onTripRemainingRouteTrafficUpdated(@NonNull TripInfo trip, TrafficData data) {
    }

    public void onTripRemainingRouteUpdated(@NonNull TripInfo trip, Route route) {
    }

    public void onTripRemainingWaypointsUpdated(@NonNull TripInfo trip, @NonNull List<TripWaypoint> previousWaypoints) {
    }

    /**
     * The status is a primitive int, so it is never null. Compare it with the Trip.TripStatus
     * constants.
     */
    public void onTripStatusUpdated(@NonNull TripInfo trip, int previousTripStatus) {
    }

    public void onTripUpdateError(@NonNull TripInfo trip, @NonNull TripUpdateError error) {
    }

    public void onTripUpdated(@NonNull TripInfo trip) {
    }

    public void onTripVehicleLocationUpdated(@NonNull TripInfo trip, VehicleLocation location) {
    }
}
