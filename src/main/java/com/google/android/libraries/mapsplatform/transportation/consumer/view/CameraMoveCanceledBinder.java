/*
 * Channel for camera-move-canceled events: createListener returns a CameraMoveCanceledForwarder
 * pointing back at this channel, and attachListener registers a given listener directly on the
 * controller's GoogleMap.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnCameraMoveCanceledListener} delegation */
final class CameraMoveCanceledBinder extends ListenerChannel {
  final ConsumerMapController controller;

  @Override
  public final void attachListener(Object listenerObject) {
    GoogleMap.OnCameraMoveCanceledListener listener =
        (GoogleMap.OnCameraMoveCanceledListener) listenerObject;
    GoogleMap map = controller.getMap();
    // Fails fast with NullPointerException if getMap returns null, so the map must exist before
    // attaching.
    map.getClass();
    map.setOnCameraMoveCanceledListener(listener);
  }

  @Override
  public final Object createListener() {
    return new CameraMoveCanceledForwarder(this);
  }

  public CameraMoveCanceledBinder(ConsumerMapController controller) {
    this.controller = controller;
  }
}
