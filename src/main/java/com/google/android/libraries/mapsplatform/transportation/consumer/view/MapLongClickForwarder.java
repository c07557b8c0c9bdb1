package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.model.LatLng;

/**
 * Forward OnMapLongClickListener events to MapLongClickChannel. These events then get dispatched
 * to the actual listeners attached to the channel.
 */
public final class MapLongClickForwarder implements OnMapLongClickListener {
  public final MapLongClickChannel channel;

  public MapLongClickForwarder(MapLongClickChannel channel) {
    this.channel = channel;
  }

  @Override
  public void onMapLongClick(LatLng position) {
    // A new event is made per long click; both channel listeners receive it, first then second,
    // and neither can stop the other.
    channel.notifyListeners(new MapLongClickEvent(position));
  }
}
