/*
 * Keeps the clicked GroundOverlay from a single callback and, in dispatch, passes it to a listener
 * object cast to OnGroundOverlayClickListener.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;

/** Internal plumbing for {@link GoogleMap.OnGroundOverlayClickListener} */
public final class GroundOverlayClickEvent implements ListenerEvent {
  /**
   * Set once by the constructor; dispatch reads it with no null check.
   */
  public final GroundOverlay overlay;

  @Override
  public final void dispatch(Object listenerObject) {
    GroundOverlay overlay = this.overlay;
    ((GoogleMap.OnGroundOverlayClickListener) listenerObject).onGroundOverlayClick(overlay);
  }

  public GroundOverlayClickEvent(GroundOverlay overlay) {
    this.overlay = overlay;
  }
}
