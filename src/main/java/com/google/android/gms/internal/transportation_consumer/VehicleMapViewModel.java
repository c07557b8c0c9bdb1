/*
 * Declares the ViewModel contract for a vehicle map: LiveData of markers and polylines, traffic
 * styles and marker or polyline options looked up by kind, four NonReadableState accessors, an
 * active flag and a Session. Every method is abstract, so all storage and change notification
 * belong to subclasses.
 */
package com.google.android.gms.internal.transportation_consumer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.Session;

/**
 * Extending ViewModel ties an instance's lifetime to the owner of the ViewModelProvider that
 * creates it.
 */
public abstract class VehicleMapViewModel extends ViewModel {
  public abstract LiveData getMarkers();

  public abstract LiveData getPolylines();

  public abstract TrafficStyle getTrafficStyle(PolylineKind kind);

  public abstract NonReadableState getMarkerState();

  public abstract NonReadableState getPolylineState();

  public abstract NonReadableState getTrafficState();

  public abstract NonReadableState getRouteState();

  public abstract MarkerOptions createMarkerOptions(MarkerKind kind);

  public abstract PolylineOptions createPolylineOptions(PolylineKind kind);

  public abstract void setActive(boolean active);

  public abstract boolean isActive();

  public abstract void setSession(Session session);

  public abstract void updateTrafficStyle(PolylineKind kind, TrafficStyle data);

  public abstract void updateMarker(MarkerKind kind, MarkerOptions options);

  public abstract void updatePolyline(PolylineKind kind, PolylineOptions options);
}
