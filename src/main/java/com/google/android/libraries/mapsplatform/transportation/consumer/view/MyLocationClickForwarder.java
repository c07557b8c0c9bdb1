/*
 * Wraps each my-location click from the map in a MyLocationClickEvent carrying its Location and
 * passes it to the owning MyLocationClickBinder's notifyListeners.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnMyLocationClickListener} */
public final class MyLocationClickForwarder implements GoogleMap.OnMyLocationClickListener {
  public final MyLocationClickBinder binder;

  public MyLocationClickForwarder(MyLocationClickBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void onMyLocationClick(Location location) {
    binder.notifyListeners(new MyLocationClickEvent(location));
  }
}
