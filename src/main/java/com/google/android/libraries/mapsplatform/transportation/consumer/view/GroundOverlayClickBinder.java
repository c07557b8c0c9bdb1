/*
 * Channel for ground-overlay-click events: createListener returns a GroundOverlayClickForwarder
 * tied to this channel, and attachListener installs a given listener on the controller's
 * GoogleMap.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnGroundOverlayClickListener} delegation */
final class GroundOverlayClickBinder extends ListenerChannel {
  final ConsumerMapController controller;

  @Override
  public final void attachListener(Object listenerObject) {
    GoogleMap.OnGroundOverlayClickListener listener =
        (GoogleMap.OnGroundOverlayClickListener) listenerObject;
    GoogleMap map = controller.getMap();
    // Throws NullPointerException if getMap returns null, so attach only after the map is
    // available.
    map.getClass();
    map.setOnGroundOverlayClickListener(listener);
  }

  @Override
  public final Object createListener() {
    return new GroundOverlayClickForwarder(this);
  }

  public GroundOverlayClickBinder(ConsumerMapController controller) {
    this.controller = controller;
  }
}
