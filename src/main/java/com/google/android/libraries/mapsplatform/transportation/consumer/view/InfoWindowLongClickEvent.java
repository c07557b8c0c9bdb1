package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Event that passes a long click on the info window of a {@link Marker} to a
 * {@link GoogleMap.OnInfoWindowLongClickListener}.
 */
public final class InfoWindowLongClickEvent implements zzbv {

  public final Marker marker;

  public InfoWindowLongClickEvent(Marker marker) {
    this.marker = marker;
  }

  /**
   * Throws ClassCastException unless the dispatcher is an OnInfoWindowLongClickListener.
   */
  @Override
  public void zza(Object dispatcher) {
    ((GoogleMap.OnInfoWindowLongClickListener) dispatcher).onInfoWindowLongClick(marker);
  }
}
