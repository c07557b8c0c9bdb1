/*
 * Wraps each point-of-interest click from the map in a PoiClickEvent and hands it to the owning
 * PoiClickBinder's notifyListeners.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.PointOfInterest;

/** Internal plumbing for {@link GoogleMap.OnPoiClickListener} */
public final class PoiClickForwarder implements GoogleMap.OnPoiClickListener {
  public final PoiClickBinder binder;

  public PoiClickForwarder(PoiClickBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void onPoiClick(PointOfInterest poi) {
    binder.notifyListeners(new PoiClickEvent(poi));
  }
}
