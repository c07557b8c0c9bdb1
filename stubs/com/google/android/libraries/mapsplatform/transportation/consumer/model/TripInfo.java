// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo of
// the Google Maps Platform transportation consumer SDK, which no registry serves: the state of a
// trip as the callbacks see it.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import java.util.List;

public abstract class TripInfo {
  public abstract String getTripName();

  public abstract int getTripStatus();

  public abstract Route getTripRemainingRoute();

  public abstract Integer getTripRemainingRouteDistanceMeters();

  public abstract Route getTripActiveRoute();

  public abstract Integer getActiveRouteRemainingDistanceMeters();

  public abstract List<TripWaypoint> getRemainingWaypoints();

  public abstract TerminalLocation getPickupPoint();

  public abstract TerminalLocation getDropoffPoint();

  public abstract VehicleLocation getVehicleLocation();
}
