// Stand-in for RouteBuilderImpl of the Google Maps Platform transportation consumer SDK, which no registry serves:
// the value class (or its builder) behind the tree's interface of the same name without Impl.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** Builder implementation for {@link Route}. */
final class RouteBuilderImpl extends Route.Builder {
  private List<LatLng> waypoints;

  @Override
  @NonNull
  public Route.Builder setWaypoints(@NonNull List<LatLng> waypoints) {
    if (waypoints == null) {
      throw new NullPointerException("Null waypoints");
    }
    this.waypoints = waypoints;
    return this;
  }

  @Override
  @NonNull
  public Route build() {
    if (this.waypoints == null) {
      throw new IllegalStateException("Missing required properties: waypoints");
    }
    return new RouteImpl(this.waypoints);
  }
}
