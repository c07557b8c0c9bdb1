/*
 * Wraps each polyline click from the map in a PolylineClickEvent carrying that Polyline and passes
 * it to the owning PolylineClickBinder's notifyListeners.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

/** Internal plumbing for {@link GoogleMap.OnPolylineClickListener} */
public final class PolylineClickForwarder implements GoogleMap.OnPolylineClickListener {
  public final PolylineClickBinder binder;

  public PolylineClickForwarder(PolylineClickBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void onPolylineClick(Polyline polyline) {
    binder.notifyListeners(new PolylineClickEvent(polyline));
  }
}
