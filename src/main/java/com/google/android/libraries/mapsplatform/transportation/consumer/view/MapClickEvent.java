/*
 * Holds a click position so ListenerChannel.notifyListeners can hand it to each OnMapClickListener
 * set on the channel.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.model.LatLng;

/** Wrap OnMapClickListener event information. */
public final class MapClickEvent implements ListenerEvent {
  public final LatLng position;

  public MapClickEvent(LatLng position) {
    this.position = position;
  }

  /**
   * A listener that is not an OnMapClickListener makes this cast throw ClassCastException.
   */
  @Override
  public void dispatch(Object listener) {
    ((OnMapClickListener) listener).onMapClick(position);
  }
}
