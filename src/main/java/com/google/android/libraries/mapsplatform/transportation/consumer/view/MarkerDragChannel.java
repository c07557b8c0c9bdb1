/*
 * Channel for marker drags: one MarkerDragForwarder receives drag start, drag and drag end from
 * the map and sends each, as its own event, to the channel's listeners.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;

final class MarkerDragChannel extends ListenerChannel {

  final ConsumerMapController controller;

  public MarkerDragChannel(ConsumerMapController controller) {
    this.controller = controller;
  }

  @Override
  public final Object createListener() {
    return new MarkerDragForwarder(this);
  }

  @Override
  public final void attachListener(Object listener) {
    // The map holds a single drag listener, so this setter replaces any drag listener set on it
    // before.
    ConsumerMapController.getMap(controller)
        .setOnMarkerDragListener((OnMarkerDragListener) listener);
  }
}
