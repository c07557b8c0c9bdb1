package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/**
 * Sets info window click listeners on the {@link GoogleMap} and creates the
 * {@link InfoWindowClickForwarder} for them.
 */
final class InfoWindowClickBinding extends zzbx {

  final zzby mapController;

  public InfoWindowClickBinding(zzby mapController) {
    this.mapController = mapController;
  }

  /**
   * Installs the given listener on the map held by the controller. Calling it again replaces the
   * map's previous listener.
   */
  @Override
  public void zzb(Object dispatcher) {
    GoogleMap.OnInfoWindowClickListener listener = (GoogleMap.OnInfoWindowClickListener) dispatcher;
    GoogleMap map = zzby.zza(mapController);
    map.setOnInfoWindowClickListener(listener);
  }

  /**
   * The created forwarder sends its clicks back through this binding.
   */
  @Override
  public Object zza() {
    return new InfoWindowClickForwarder(this);
  }
}
