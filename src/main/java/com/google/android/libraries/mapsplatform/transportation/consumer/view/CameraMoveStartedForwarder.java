/*
 * Wraps the reason of each camera-move-started callback in a new CameraMoveStartedEvent and hands
 * it to the owning CameraMoveStartedBinder's notifyListeners.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnCameraMoveStartedListener} */
public final class CameraMoveStartedForwarder implements GoogleMap.OnCameraMoveStartedListener {
  public final CameraMoveStartedBinder binder;

  public CameraMoveStartedForwarder(CameraMoveStartedBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void onCameraMoveStarted(int reason) {
    // Each callback builds its own event, so every dispatch carries the reason of that move.
    binder.notifyListeners(new CameraMoveStartedEvent(reason));
  }
}
