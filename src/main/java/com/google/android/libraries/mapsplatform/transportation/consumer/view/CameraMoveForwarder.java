/*
 * Relays the map's camera-move callback through the CameraMoveBinder that created it, giving
 * notifyListeners a lambda that calls onCameraMove on the listener object it receives.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnCameraMoveListener} */
public final class CameraMoveForwarder implements GoogleMap.OnCameraMoveListener {
  public final CameraMoveBinder binder;

  public CameraMoveForwarder(CameraMoveBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void onCameraMove() {
    binder.notifyListeners(
        listenerObject -> ((GoogleMap.OnCameraMoveListener) listenerObject).onCameraMove());
  }
}
