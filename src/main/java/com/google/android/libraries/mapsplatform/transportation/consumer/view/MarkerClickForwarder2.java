/*
 * Map-side marker-click listener that turns each click into a MarkerClickEvent and returns whether
 * a channel listener handled it.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.model.Marker;

/** Forward OnMarkerClickListener events to MarkerClickChannel. */
public final class MarkerClickForwarder2 implements OnMarkerClickListener {
  public final MarkerClickChannel channel;

  public MarkerClickForwarder2(MarkerClickChannel channel) {
    this.channel = channel;
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // If the first listener returns false and the second true, this returns true; with no listener
    // set it returns false, leaving the click to the map.
    return channel.dispatchUntilHandled(new MarkerClickEvent(marker));
  }
}
