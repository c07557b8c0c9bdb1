/*
 * Wraps each ground-overlay click reported by the map in a GroundOverlayClickEvent and hands it to
 * the owning GroundOverlayClickBinder's notifyListeners.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.GroundOverlay;

/** Internal plumbing for {@link GoogleMap.OnGroundOverlayClickListener} */
public final class GroundOverlayClickForwarder implements GoogleMap.OnGroundOverlayClickListener {
  public final GroundOverlayClickBinder binder;

  public GroundOverlayClickForwarder(GroundOverlayClickBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void onGroundOverlayClick(GroundOverlay overlay) {
    // One new event per click, so each dispatch sees the overlay of that click.
    binder.notifyListeners(new GroundOverlayClickEvent(overlay));
  }
}
