/*
 * Channel for the map-loaded callback: createListener returns a MapLoadedForwarder bound to this
 * channel, and attachListener registers a given callback on the controller's GoogleMap.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnMapLoadedCallback} delegation */
final class MapLoadedCallbackBinder extends ListenerChannel {
  final ConsumerMapController controller;

  @Override
  public final void attachListener(Object listenerObject) {
    GoogleMap.OnMapLoadedCallback listener = (GoogleMap.OnMapLoadedCallback) listenerObject;
    GoogleMap map = controller.getMap();
    // Throws NullPointerException before registration if the controller has no map yet.
    map.getClass();
    map.setOnMapLoadedCallback(listener);
  }

  @Override
  public final Object createListener() {
    return new MapLoadedForwarder(this);
  }

  public MapLoadedCallbackBinder(ConsumerMapController controller) {
    this.controller = controller;
  }
}
