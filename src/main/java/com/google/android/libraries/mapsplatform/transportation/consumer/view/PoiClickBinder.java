/*
 * Channel for point-of-interest clicks: createListener returns a PoiClickForwarder bound to this
 * channel, and attachListener installs a given listener on the controller's GoogleMap.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnPoiClickListener} delegation */
final class PoiClickBinder extends ListenerChannel {
  final ConsumerMapController controller;

  @Override
  public final void attachListener(Object listenerObject) {
    GoogleMap.OnPoiClickListener listener = (GoogleMap.OnPoiClickListener) listenerObject;
    GoogleMap map = controller.getMap();
    // Throws NullPointerException if the controller has no map yet.
    map.getClass();
    map.setOnPoiClickListener(listener);
  }

  @Override
  public final Object createListener() {
    return new PoiClickForwarder(this);
  }

  public PoiClickBinder(ConsumerMapController controller) {
    this.controller = controller;
  }
}
