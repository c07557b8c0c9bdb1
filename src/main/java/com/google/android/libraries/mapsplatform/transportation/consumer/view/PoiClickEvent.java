/*
 * Keeps the PointOfInterest from one click and, in dispatch, passes it to a listener object cast
 * to OnPoiClickListener.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.PointOfInterest;

/** Internal plumbing for {@link GoogleMap.OnPoiClickListener} */
public final class PoiClickEvent implements ListenerEvent {
  /**
   * Assigned once in the constructor, with no null check.
   */
  public final PointOfInterest poi;

  @Override
  public final void dispatch(Object listenerObject) {
    PointOfInterest poi = this.poi;
    ((GoogleMap.OnPoiClickListener) listenerObject).onPoiClick(poi);
  }

  public PoiClickEvent(PointOfInterest poi) {
    this.poi = poi;
  }
}
