/*
 * Channel for marker clicks: its forwarder reports to the map whether any listener handled the
 * click, using ListenerChannel.dispatchUntilHandled rather than notifying every listener.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;

final class MarkerClickChannel extends ListenerChannel {

  final ConsumerMapController controller;

  public MarkerClickChannel(ConsumerMapController controller) {
    this.controller = controller;
  }

  @Override
  public final Object createListener() {
    // Called from ListenerChannel's field initializer, before controller is assigned, so this must
    // not use controller.
    return new MarkerClickForwarder2(this);
  }

  @Override
  public final void attachListener(Object listenerWrapper) {
    ConsumerMapController.getMap(controller)
        .setOnMarkerClickListener((OnMarkerClickListener) listenerWrapper);
  }
}
