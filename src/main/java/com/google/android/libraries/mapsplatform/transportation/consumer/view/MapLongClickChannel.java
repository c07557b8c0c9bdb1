/*
 * Channel for map long clicks: once a listener is set, a MapLongClickForwarder becomes the map's
 * OnMapLongClickListener and sends each long click to the channel's listeners.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;

final class MapLongClickChannel extends ListenerChannel {

  final ConsumerMapController controller;

  public MapLongClickChannel(ConsumerMapController controller) {
    this.controller = controller;
  }

  @Override
  public final Object createListener() {
    return new MapLongClickForwarder(this);
  }

  @Override
  public final void attachListener(Object listener) {
    // The map keeps one long-click listener, so this replaces whatever long-click listener it had
    // before.
    ConsumerMapController.getMap(controller)
        .setOnMapLongClickListener((OnMapLongClickListener) listener);
  }
}
