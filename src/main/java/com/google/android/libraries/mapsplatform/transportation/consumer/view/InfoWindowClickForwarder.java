package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * A {@link GoogleMap.OnInfoWindowClickListener} that forwards each info window click as an event
 * to its dispatcher.
 */
public final class InfoWindowClickForwarder implements GoogleMap.OnInfoWindowClickListener {

  /**
   * The binding that receives each click event. The marker is passed on unchanged.
   */
  public final InfoWindowClickBinding dispatcher;

  public InfoWindowClickForwarder(InfoWindowClickBinding dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
    // Wraps the clicked marker in an event and hands it to the binding.
    dispatcher.zzc(new InfoWindowClickEvent(marker));
  }
}
