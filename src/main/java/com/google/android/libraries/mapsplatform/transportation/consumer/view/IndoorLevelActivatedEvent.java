package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.IndoorBuilding;

/**
 * Event that passes an indoor level activation for the given {@link IndoorBuilding} to a
 * {@link GoogleMap.OnIndoorStateChangeListener}.
 */
public final class IndoorLevelActivatedEvent implements zzbv {

  /**
   * The building whose level was activated, passed on unchanged to each listener.
   */
  public final IndoorBuilding building;

  public IndoorLevelActivatedEvent(IndoorBuilding building) {
    this.building = building;
  }

  /**
   * Throws ClassCastException unless the dispatcher is an OnIndoorStateChangeListener.
   */
  @Override
  public void zza(Object dispatcher) {
    ((GoogleMap.OnIndoorStateChangeListener) dispatcher).onIndoorLevelActivated(building);
  }
}
