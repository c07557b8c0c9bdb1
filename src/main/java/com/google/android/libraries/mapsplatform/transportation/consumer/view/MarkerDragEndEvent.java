/*
 * Holds the marker of a finished drag so notifyListeners can call onMarkerDragEnd on each
 * OnMarkerDragListener set on the channel.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.model.Marker;

/** Wrap OnMarkerDragListener event information. */
public final class MarkerDragEndEvent implements ListenerEvent {
  public final Marker marker;

  public MarkerDragEndEvent(Marker marker) {
    this.marker = marker;
  }

  /**
   * Only onMarkerDragEnd is called; the drag start and drag events come through their own event
   * classes.
   */
  @Override
  public void dispatch(Object listener) {
    ((OnMarkerDragListener) listener).onMarkerDragEnd(marker);
  }
}
