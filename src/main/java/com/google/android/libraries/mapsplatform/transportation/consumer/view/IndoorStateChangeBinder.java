/*
 * Channel for indoor-state changes: both createListener and attachListener build an
 * IndoorStateForwarder bound to this channel, and attachListener sets that forwarder on the
 * controller's GoogleMap.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnIndoorStateChangeListener} delegation */
final class IndoorStateChangeBinder extends ListenerChannel {
  final ConsumerMapController controller;

  @Override
  public final void attachListener(Object listenerObject) {
    // The cast throws ClassCastException for any object that is not an
    // OnIndoorStateChangeListener.
    GoogleMap.OnIndoorStateChangeListener listener =
        (GoogleMap.OnIndoorStateChangeListener) listenerObject;
    GoogleMap map = controller.getMap();
    // Throws NullPointerException here when the controller holds no map.
    map.getClass();
    map.setOnIndoorStateChangeListener(new IndoorStateForwarder(this));
  }

  @Override
  public final Object createListener() {
    return new IndoorStateForwarder(this);
  }

  public IndoorStateChangeBinder(ConsumerMapController controller) {
    this.controller = controller;
  }
}
