package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.model.Marker;

/**
 * Forward OnMarkerDragListener events to a MarkerDragChannel. These events then get dispatched
 * to the actual listeners attached to the channel.
 */
final class MarkerDragForwarder implements OnMarkerDragListener {
  public static final int DEFAULT_FLAG = 0;
  final MarkerDragChannel channel;

  public MarkerDragForwarder(MarkerDragChannel channel) {
    this.channel = channel;
  }

  /**
   * All three drag callbacks go through the same channel, so each listener sees start, the drag
   * updates and end in the order the map reports them.
   */
  @Override
  public void onMarkerDragStart(Marker marker) {
    channel.notifyListeners(new MarkerDragStartEvent(marker));
  }

  @Override
  public void onMarkerDrag(Marker marker) {
    channel.notifyListeners(new MarkerDragEvent(marker));
  }

  @Override
  public void onMarkerDragEnd(Marker marker) {
    channel.notifyListeners(new MarkerDragEndEvent(marker));
  }
}
