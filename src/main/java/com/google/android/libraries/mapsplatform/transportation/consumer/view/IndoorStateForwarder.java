/*
 * Turns each indoor-state callback into an event for zzar.zzc. A building-focus callback becomes a
 * lambda that calls onIndoorBuildingFocused on the target listener; a level-activation callback
 * becomes an IndoorLevelActivatedEvent that carries the building.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.IndoorBuilding;

/**
 * A {@link GoogleMap.OnIndoorStateChangeListener} that forwards each indoor callback it receives
 * as an event to its dispatcher.
 */
final class IndoorStateForwarder implements GoogleMap.OnIndoorStateChangeListener {

  public static final int defaultCode = 0;

  final zzar dispatcher;

  public IndoorStateForwarder(zzar dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public void onIndoorBuildingFocused() {
    dispatcher.zzc(
        listener -> ((GoogleMap.OnIndoorStateChangeListener) listener).onIndoorBuildingFocused());
  }

  @Override
  public void onIndoorLevelActivated(IndoorBuilding building) {
    dispatcher.zzc(new IndoorLevelActivatedEvent(building));
  }
}
