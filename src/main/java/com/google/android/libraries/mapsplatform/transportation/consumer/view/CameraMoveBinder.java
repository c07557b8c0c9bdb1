/*
 * Channel for camera-move events: createListener yields a CameraMoveForwarder bound to this
 * channel, and attachListener sets a given listener on the controller's GoogleMap.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnCameraMoveListener} delegation */
final class CameraMoveBinder extends ListenerChannel {
  final ConsumerMapController controller;

  @Override
  public final void attachListener(Object listenerObject) {
    GoogleMap.OnCameraMoveListener listener = (GoogleMap.OnCameraMoveListener) listenerObject;
    GoogleMap map = controller.getMap();
    // Throws NullPointerException when the controller holds no map yet, before any listener is
    // set.
    map.getClass();
    map.setOnCameraMoveListener(listener);
  }

  @Override
  public final Object createListener() {
    return new CameraMoveForwarder(this);
  }

  public CameraMoveBinder(ConsumerMapController controller) {
    this.controller = controller;
  }
}
