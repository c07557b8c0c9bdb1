package com.google.android.libraries.mapsplatform.transportation.consumer.sessions;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.common.collect.ImmutableSet;
import com.google.android.gms.internal.transportation_consumer.MarkerKind;
import com.google.android.gms.internal.transportation_consumer.PolylineKind;
import com.google.android.gms.internal.transportation_consumer.RouteCameraMetadata;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;

/**
 * Session that provides data about a single trip.
 */
public interface Session {

  /** Starts the session. */
  void start();

  /** Stops the session. */
  void stop();

  /**
   * Raw MutableLiveData: the value type is not declared by this interface.
   */
  @NonNull
  MutableLiveData getTripLiveData();

  RouteCameraMetadata getTrafficData();

  /**
   * These accessors return raw ImmutableSet with no element type declared here.
   */
  ImmutableSet getTripMarkers();

  ImmutableSet getPolylines();

  ImmutableSet getWaypointMarkers();
  ImmutableSet getRouteTraffic();
  ImmutableSet getDestinationMarkers();
  ImmutableSet getOverlays();

  /**
   * Returns the session ID.
   */
  @NonNull
  String getSessionId();

  void reset();

  /** Adds a marker with the given options. */
  void addMarker(MarkerKind id, MarkerOptions marker);

  /** Adds a polyline with the given options. */
  void addPolyline(PolylineKind id, PolylineOptions polyline);
  /**
   * Takes a PolylineKind like addPolyline; the parameter named polyline is a TrafficStyle, not
   * polyline options.
   */
  void applyTrafficStyle(PolylineKind id, TrafficStyle polyline);
}
