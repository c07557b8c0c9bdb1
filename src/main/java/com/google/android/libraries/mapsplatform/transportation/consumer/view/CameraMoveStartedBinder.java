/*
 * Channel for camera-move-started events: createListener yields a CameraMoveStartedForwarder tied
 * to this channel, and attachListener installs a given listener on the controller's GoogleMap.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnCameraMoveStartedListener} delegation */
final class CameraMoveStartedBinder extends ListenerChannel {
  final ConsumerMapController controller;

  @Override
  public final void attachListener(Object listenerObject) {
    GoogleMap.OnCameraMoveStartedListener listener =
        (GoogleMap.OnCameraMoveStartedListener) listenerObject;
    GoogleMap map = controller.getMap();
    // Throws NullPointerException when the controller has no map, before
    // setOnCameraMoveStartedListener is reached.
    map.getClass();
    map.setOnCameraMoveStartedListener(listener);
  }

  @Override
  public final Object createListener() {
    return new CameraMoveStartedForwarder(this);
  }

  public CameraMoveStartedBinder(ConsumerMapController controller) {
    this.controller = controller;
  }
}
