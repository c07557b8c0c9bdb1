/*
 * Carries the reason code of one camera-move-started callback and replays it, unchanged, to a
 * listener object in dispatch.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

/** Internal plumbing for {@link GoogleMap.OnCameraMoveStartedListener} */
public final class CameraMoveStartedEvent implements ListenerEvent {
  /**
   * Set once in the constructor and passed on as is; no range is checked here.
   */
  public final int reason;

  @Override
  public final void dispatch(Object listenerObject) {
    int reason = this.reason;
    ((GoogleMap.OnCameraMoveStartedListener) listenerObject).onCameraMoveStarted(reason);
  }

  public CameraMoveStartedEvent(int i) {
    reason = i;
  }
}
