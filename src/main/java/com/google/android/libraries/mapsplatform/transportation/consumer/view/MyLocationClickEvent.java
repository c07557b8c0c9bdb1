/*
 * Holds the Location from one my-location click and delivers it in dispatch to a listener object
 * cast to OnMyLocationClickListener.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnMyLocationClickListener} */
public final class MyLocationClickEvent implements ListenerEvent {
  /**
   * Set once by the constructor and passed on as given.
   */
  public final Location location;

  @Override
  public final void dispatch(Object listenerObject) {
    Location location = this.location;
    ((GoogleMap.OnMyLocationClickListener) listenerObject).onMyLocationClick(location);
  }

  public MyLocationClickEvent(Location location) {
    this.location = location;
  }
}
