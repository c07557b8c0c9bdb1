/*
 * Holds a long-click position so ListenerChannel.notifyListeners can pass it to each
 * OnMapLongClickListener on the channel.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.model.LatLng;

/** Wrap OnMapLongClickListener event information. */
public final class MapLongClickEvent implements ListenerEvent {
  public final LatLng position;

  public MapLongClickEvent(LatLng position) {
    this.position = position;
  }

  /**
   * The cast throws ClassCastException if the listener is of any other type.
   */
  @Override
  public void dispatch(Object listener) {
    ((OnMapLongClickListener) listener).onMapLongClick(position);
  }
}
