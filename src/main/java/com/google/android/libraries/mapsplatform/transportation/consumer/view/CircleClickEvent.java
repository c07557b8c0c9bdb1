/*
 * Holds the clicked Circle from one callback and delivers it in dispatch to a listener object cast
 * to OnCircleClickListener.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;

/** Internal plumbing for {@link GoogleMap.OnCircleClickListener} */
public final class CircleClickEvent implements ListenerEvent {
  /**
   * Stored as given, null included, and never reassigned after construction.
   */
  public final Circle circle;

  @Override
  public final void dispatch(Object listenerObject) {
    Circle circle = this.circle;
    ((GoogleMap.OnCircleClickListener) listenerObject).onCircleClick(circle);
  }

  public CircleClickEvent(Circle circle) {
    this.circle = circle;
  }
}
