package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * A {@link GoogleMap.OnInfoWindowLongClickListener} that forwards each info window long click as
 * an event to its dispatcher.
 */
public final class InfoWindowLongClickForwarder implements GoogleMap.OnInfoWindowLongClickListener {

  /**
   * Receives every long-click event. The marker is passed on unchanged.
   */
  public final zzs dispatcher;

  public InfoWindowLongClickForwarder(zzs dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public void onInfoWindowLongClick(Marker marker) {
    // Wraps the long-clicked marker in an event and hands it to the dispatcher.
    dispatcher.zzc(new InfoWindowLongClickEvent(marker));
  }
}
