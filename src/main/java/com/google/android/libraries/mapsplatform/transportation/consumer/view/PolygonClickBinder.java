/*
 * Channel for polygon clicks: createListener yields a PolygonClickForwarder bound to this channel,
 * and attachListener sets a given listener as the controller's GoogleMap polygon-click listener.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnPolygonClickListener} delegation */
final class PolygonClickBinder extends ListenerChannel {
  final ConsumerMapController controller;

  @Override
  public final void attachListener(Object listenerObject) {
    GoogleMap.OnPolygonClickListener listener = (GoogleMap.OnPolygonClickListener) listenerObject;
    GoogleMap map = controller.getMap();
    // A NullPointerException here means attaching ran before the controller had a map.
    map.getClass();
    map.setOnPolygonClickListener(listener);
  }

  @Override
  public final Object createListener() {
    return new PolygonClickForwarder(this);
  }

  public PolygonClickBinder(ConsumerMapController controller) {
    this.controller = controller;
  }
}
