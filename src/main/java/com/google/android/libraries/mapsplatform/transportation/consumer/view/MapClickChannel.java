/*
 * Channel for map clicks: once a listener is set, a MapClickForwarder becomes the map's
 * OnMapClickListener and passes each click to the channel's listeners.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMapClickListener;

final class MapClickChannel extends ListenerChannel {

  final ConsumerMapController controller;

  public MapClickChannel(ConsumerMapController controller) {
    this.controller = controller;
  }

  @Override
  public final Object createListener() {
    // Runs during ListenerChannel construction while controller is still null; the forwarder only
    // keeps the channel.
    return new MapClickForwarder(this);
  }

  @Override
  public final void attachListener(Object listener) {
    ConsumerMapController.getMap(controller)
        .setOnMapClickListener((OnMapClickListener) listener);
  }
}
