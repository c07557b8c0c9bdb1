/*
 * Holds a clicked marker and returns a listener's answer, so dispatchUntilHandled can stop once a
 * listener handles the click.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.model.Marker;

/** Wrap OnMarkerClickListener event information. */
public final class MarkerClickEvent implements BooleanListenerEvent {
  public final Marker marker;

  public MarkerClickEvent(Marker marker) {
    this.marker = marker;
  }

  @Override
  public boolean dispatchForResult(Object listener) {
    // A true result here means the channel skips its second listener; false passes the click on to
    // it.
    return ((OnMarkerClickListener) listener).onMarkerClick(marker);
  }
}
