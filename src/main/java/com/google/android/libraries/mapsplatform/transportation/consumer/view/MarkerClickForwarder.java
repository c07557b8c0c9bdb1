/*
 * Passes each marker click to ConsumerControllerImpl.handleMarkerClick, then reports the click as
 * not consumed.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/** Internal plumbing for {@link GoogleMap.OnMarkerClickListener} */
public final class MarkerClickForwarder implements GoogleMap.OnMarkerClickListener {
  public final ConsumerControllerImpl listener;

  public MarkerClickForwarder(ConsumerControllerImpl listener) {
    this.listener = listener;
  }

  @Override
  public final boolean onMarkerClick(Marker marker) {
    listener.handleMarkerClick(marker);
    // Returning false lets the map run its default marker-click behaviour: it centres the camera
    // on the marker and opens any info window.
    return false;
  }
}
