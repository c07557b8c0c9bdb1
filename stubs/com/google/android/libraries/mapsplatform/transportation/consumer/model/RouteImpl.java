// Stand-in for RouteImpl of the Google Maps Platform transportation consumer SDK, which no registry serves:
// the value class (or its builder) behind the tree's interface of the same name without Impl.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** Final implementation of {@link Route}. */
final class RouteImpl extends Route {
  private final List<LatLng> waypoints;

  RouteImpl(List<LatLng> waypoints) {
    this.waypoints = waypoints;
  }

  @Override
  @NonNull
  public List<LatLng> getWaypoints() {
    return waypoints;
  }
}
