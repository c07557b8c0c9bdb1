/*
 * Keeps the clicked Polyline from one callback and, in dispatch, passes it to a listener object
 * cast to OnPolylineClickListener.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

/** Internal plumbing for {@link GoogleMap.OnPolylineClickListener} */
public final class PolylineClickEvent implements ListenerEvent {
  /**
   * Set once by the constructor; dispatch hands it on without checks.
   */
  public final Polyline polyline;

  @Override
  public final void dispatch(Object listenerObject) {
    Polyline polyline = this.polyline;
    ((GoogleMap.OnPolylineClickListener) listenerObject).onPolylineClick(polyline);
  }

  public PolylineClickEvent(Polyline polyline) {
    this.polyline = polyline;
  }
}
