/*
 * Relays the map's camera-idle callback to the CameraIdleChannel given at construction, handing
 * notifyListeners a lambda that calls onCameraIdle on the listener object it receives.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnCameraIdleListener} */
public final class CameraIdleForwarder implements GoogleMap.OnCameraIdleListener {
  public final CameraIdleChannel binder;

  public CameraIdleForwarder(CameraIdleChannel binder) {
    this.binder = binder;
  }

  @Override
  public final void onCameraIdle() {
    // The lambda casts without checking, so a listener object that is not an OnCameraIdleListener
    // throws ClassCastException.
    binder.notifyListeners(
        listenerObject -> ((GoogleMap.OnCameraIdleListener) listenerObject).onCameraIdle());
  }
}
