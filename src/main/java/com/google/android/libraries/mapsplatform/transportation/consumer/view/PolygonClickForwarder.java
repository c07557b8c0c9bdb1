/*
 * Wraps each polygon click reported by the map in a PolygonClickEvent and passes it to the owning
 * PolygonClickBinder's notifyListeners.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

/** Internal plumbing for {@link GoogleMap.OnPolygonClickListener} */
public final class PolygonClickForwarder implements GoogleMap.OnPolygonClickListener {
  public final PolygonClickBinder binder;

  public PolygonClickForwarder(PolygonClickBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void onPolygonClick(Polygon polygon) {
    binder.notifyListeners(new PolygonClickEvent(polygon));
  }
}
