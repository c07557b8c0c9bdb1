/*
 * Holds the clicked Polygon from one callback and delivers it in dispatch to a listener object
 * cast to OnPolygonClickListener.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polygon;

/** Internal plumbing for {@link GoogleMap.OnPolygonClickListener} */
public final class PolygonClickEvent implements ListenerEvent {
  /**
   * Stored as given at construction and never changed.
   */
  public final Polygon polygon;

  @Override
  public final void dispatch(Object listenerObject) {
    Polygon polygon = this.polygon;
    ((GoogleMap.OnPolygonClickListener) listenerObject).onPolygonClick(polygon);
  }

  public PolygonClickEvent(Polygon polygon) {
    this.polygon = polygon;
  }
}
