package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Event that passes a click on the info window of a {@link Marker} to a
 * {@link GoogleMap.OnInfoWindowClickListener}.
 */
public final class InfoWindowClickEvent implements zzbv {

  public final Marker marker;

  public InfoWindowClickEvent(Marker marker) {
    this.marker = marker;
  }

  /**
   * Throws ClassCastException unless the dispatcher is an OnInfoWindowClickListener.
   */
  @Override
  public void zza(Object dispatcher) {
    ((GoogleMap.OnInfoWindowClickListener) dispatcher).onInfoWindowClick(marker);
  }
}
