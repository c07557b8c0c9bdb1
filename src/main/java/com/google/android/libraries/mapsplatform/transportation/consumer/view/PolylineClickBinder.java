/*
 * Channel for polyline clicks: createListener returns a PolylineClickForwarder tied to this
 * channel, and attachListener installs a given listener on the controller's GoogleMap.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnPolylineClickListener} delegation */
final class PolylineClickBinder extends ListenerChannel {
  final ConsumerMapController controller;

  @Override
  public final void attachListener(Object listenerObject) {
    GoogleMap.OnPolylineClickListener listener =
        (GoogleMap.OnPolylineClickListener) listenerObject;
    GoogleMap map = controller.getMap();
    // Throws NullPointerException before registering when the controller has no map.
    map.getClass();
    map.setOnPolylineClickListener(listener);
  }

  @Override
  public final Object createListener() {
    return new PolylineClickForwarder(this);
  }

  public PolylineClickBinder(ConsumerMapController controller) {
    this.controller = controller;
  }
}
