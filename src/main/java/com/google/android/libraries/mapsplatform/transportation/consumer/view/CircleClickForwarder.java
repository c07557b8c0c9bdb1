/*
 * Turns each circle-click callback from the map into a CircleClickEvent carrying the clicked
 * Circle and passes it to the owning CircleClickBinder's notifyListeners.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;

/** Internal plumbing for {@link GoogleMap.OnCircleClickListener} */
public final class CircleClickForwarder implements GoogleMap.OnCircleClickListener {
  public final CircleClickBinder binder;

  public CircleClickForwarder(CircleClickBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void onCircleClick(Circle circle) {
    binder.notifyListeners(new CircleClickEvent(circle));
  }
}
