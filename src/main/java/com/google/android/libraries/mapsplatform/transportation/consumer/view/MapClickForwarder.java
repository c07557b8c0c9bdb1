package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.model.LatLng;

/**
 * Forward OnMapClickListener events to a MapClickChannel. These events then get dispatched
 * to the actual listeners attached to the channel.
 */
public final class MapClickForwarder implements OnMapClickListener {
  public final MapClickChannel channel;

  public MapClickForwarder(MapClickChannel channel) {
    this.channel = channel;
  }

  @Override
  public void onMapClick(LatLng position) {
    // Each click builds a new event, delivered to the first listener, then the second; unset
    // listeners are skipped.
    channel.notifyListeners(new MapClickEvent(position));
  }
}
