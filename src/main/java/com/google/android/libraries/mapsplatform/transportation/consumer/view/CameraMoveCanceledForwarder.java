/*
 * Receives the map's camera-move-canceled callback and relays it through the owning
 * CameraMoveCanceledBinder, passing notifyListeners a lambda that invokes onCameraMoveCanceled on
 * the listener object it is given.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnCameraMoveCanceledListener} */
public final class CameraMoveCanceledForwarder implements GoogleMap.OnCameraMoveCanceledListener {
  public final CameraMoveCanceledBinder binder;

  public CameraMoveCanceledForwarder(CameraMoveCanceledBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void onCameraMoveCanceled() {
    // A listener object of any other type throws ClassCastException inside the lambda.
    binder.notifyListeners(
        listenerObject ->
            ((GoogleMap.OnCameraMoveCanceledListener) listenerObject).onCameraMoveCanceled());
  }
}
