/*
 * Channel for circle-click events: createListener yields a CircleClickForwarder bound to this
 * channel, and attachListener sets a given listener as the controller's GoogleMap circle-click
 * listener.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnCircleClickListener} delegation */
final class CircleClickBinder extends ListenerChannel {
  final ConsumerMapController controller;

  @Override
  public final void attachListener(Object listenerObject) {
    GoogleMap.OnCircleClickListener listener = (GoogleMap.OnCircleClickListener) listenerObject;
    GoogleMap map = controller.getMap();
    // A NullPointerException here means the controller had no map when attaching.
    map.getClass();
    map.setOnCircleClickListener(listener);
  }

  @Override
  public final Object createListener() {
    return new CircleClickForwarder(this);
  }

  public CircleClickBinder(ConsumerMapController controller) {
    this.controller = controller;
  }
}
