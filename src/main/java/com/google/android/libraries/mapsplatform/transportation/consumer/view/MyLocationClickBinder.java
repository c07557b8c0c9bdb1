/*
 * Channel for my-location-click events: createListener yields a MyLocationClickForwarder tied to
 * this channel, and attachListener sets a given listener on the controller's GoogleMap.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnMyLocationClickListener} delegation */
final class MyLocationClickBinder extends ListenerChannel {
  final ConsumerMapController controller;

  @Override
  public final void attachListener(Object listenerObject) {
    GoogleMap.OnMyLocationClickListener listener =
        (GoogleMap.OnMyLocationClickListener) listenerObject;
    GoogleMap map = controller.getMap();
    // Throws NullPointerException here when getMap returns null.
    map.getClass();
    map.setOnMyLocationClickListener(listener);
  }

  @Override
  public final Object createListener() {
    return new MyLocationClickForwarder(this);
  }

  public MyLocationClickBinder(ConsumerMapController controller) {
    this.controller = controller;
  }
}
