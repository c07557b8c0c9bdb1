/*
 * Holds the marker of an ongoing drag so notifyListeners can call onMarkerDrag on each listener
 * set on the channel.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.model.Marker;

/** Wrap OnMarkerDragListener event information. */
public final class MarkerDragEvent implements ListenerEvent {
  public final Marker marker;

  public MarkerDragEvent(Marker marker) {
    this.marker = marker;
  }

  /**
   * Called once for each drag update the map reports, so it runs many times during one drag.
   */
  @Override
  public void dispatch(Object listener) {
    ((OnMarkerDragListener) listener).onMarkerDrag(marker);
  }
}
