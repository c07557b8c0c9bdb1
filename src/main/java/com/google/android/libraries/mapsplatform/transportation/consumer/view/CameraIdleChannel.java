/*
 * Channel for the map's camera-idle event: once a listener is set, the forwarder built here is
 * installed as the map's OnCameraIdleListener and relays idle events to the channel's listeners.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener;

final class CameraIdleChannel extends ListenerChannel {

  final ConsumerMapController controller;

  public CameraIdleChannel(ConsumerMapController controller) {
    this.controller = controller;
  }

  @Override
  public final Object createListener() {
    // ListenerChannel calls this from its field initializer, before this constructor assigns
    // controller, so it must not read controller.
    return new CameraIdleForwarder(this);
  }

  @Override
  public final void attachListener(Object listenerWrapper) {
    ConsumerMapController.getMap(controller)
        .setOnCameraIdleListener((OnCameraIdleListener) listenerWrapper);
  }
}
