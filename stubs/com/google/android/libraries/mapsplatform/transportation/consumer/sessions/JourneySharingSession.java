// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession
// of the Google Maps Platform transportation consumer SDK, which no registry serves: the session that
// shows a shared trip on a consumer map. Without the SDK's renderer nothing runs: the session has no
// trip data, markers or polylines, and start() and stop() have nothing to do.
package com.google.android.libraries.mapsplatform.transportation.consumer.sessions;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.transportation_consumer.MarkerKind;
import com.google.android.gms.internal.transportation_consumer.PolylineKind;
import com.google.android.gms.internal.transportation_consumer.RouteCameraMetadata;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;
import com.google.common.collect.ImmutableSet;

public final class JourneySharingSession implements Session {
  private final String sessionId = java.util.UUID.randomUUID().toString();
  private final MutableLiveData tripLiveData = new MutableLiveData();

  private JourneySharingSession() {}

  public static JourneySharingSession createInstance(TripModel tripModel) {
    return new JourneySharingSession();
  }

  @Override
  public void start() {}

  @Override
  public void stop() {}

  @Override
  public MutableLiveData getTripLiveData() {
    return tripLiveData;
  }

  @Override
  public RouteCameraMetadata getTrafficData() {
    return null;
  }

  @Override
  public ImmutableSet getTripMarkers() {
    return ImmutableSet.of();
  }

  @Override
  public ImmutableSet getPolylines() {
    return ImmutableSet.of();
  }

  @Override
  public ImmutableSet getWaypointMarkers() {
    return ImmutableSet.of();
  }

  @Override
  public ImmutableSet getRouteTraffic() {
    return ImmutableSet.of();
  }

  @Override
  public ImmutableSet getDestinationMarkers() {
    return ImmutableSet.of();
  }

  @Override
  public ImmutableSet getOverlays() {
    return ImmutableSet.of();
  }

  @Override
  public String getSessionId() {
    return sessionId;
  }

  @Override
  public void reset() {}

  @Override
  public void addMarker(MarkerKind id, MarkerOptions marker) {}

  @Override
  public void addPolyline(PolylineKind id, PolylineOptions polyline) {}

  @Override
  public void applyTrafficStyle(PolylineKind id, TrafficStyle polyline) {}
}
