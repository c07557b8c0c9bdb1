/*
 * Holds the marker whose drag is starting so notifyListeners can call onMarkerDragStart on each
 * OnMarkerDragListener set on the channel.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.model.Marker;

/** Wrap OnMarkerDragListener event information. */
public final class MarkerDragStartEvent implements ListenerEvent {
  public final Marker marker;

  public MarkerDragStartEvent(Marker marker) {
    this.marker = marker;
  }

  /**
   * A listener that is not an OnMarkerDragListener makes this cast throw ClassCastException.
   */
  @Override
  public void dispatch(Object listener) {
    ((OnMarkerDragListener) listener).onMarkerDragStart(marker);
  }
}
