// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelCallback
// of the Google Maps Platform transportation consumer SDK, which no registry serves: the trip updates
// a TripModel reports. As in the SDK, each method does nothing unless overridden.
package com.google.android.libraries.mapsplatform.transportation.consumer.managers;

import com.google.android.libraries.mapsplatform.transportation.consumer.model.Route;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TerminalLocation;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripUpdateError;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripWaypoint;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.VehicleLocation;

import java.util.List;

public abstract class TripModelCallback {
  public void onTripActiveRouteRemainingDistanceUpdated(TripInfo trip, Integer totalDistanceMeters) {}

  public void onTripActiveRouteUpdated(TripInfo trip, Route route) {}

  public void onTripDropoffLocationUpdated(TripInfo trip, TerminalLocation location) {}

  public void onTripDropoffTimeUpdated(TripInfo trip, Long timeMillis) {}

  public void onTripETAToNextWaypointUpdated(TripInfo trip, Long newETAToNextWaypointMillis) {}

  public void onTripIntermediateDestinationsUpdated(
      TripInfo trip, List<TerminalLocation> previousIntermediateDestinations) {}

  public void onTripPickupLocationUpdated(TripInfo trip, TerminalLocation location) {}

  public void onTripPickupTimeUpdated(TripInfo trip, Long timeMillis) {}

  public void onTripRemainingRouteDistanceUpdated(TripInfo trip, Integer totalDistanceMeters) {}

  public void onTripRemainingRouteUpdated(TripInfo trip, Route route) {}

  public void onTripRemainingWaypointsUpdated(TripInfo trip, List<TripWaypoint> previousWaypoints) {}

  public void onTripStatusUpdated(TripInfo trip, int previousTripStatus) {}

  public void onTripUpdateError(TripInfo trip, TripUpdateError error) {}

  public void onTripUpdated(TripInfo trip) {}

  public void onTripVehicleLocationUpdated(TripInfo trip, VehicleLocation location) {}
}
