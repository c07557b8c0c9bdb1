/*
 * Collects per-type traffic colours and a visibility flag, then build hands both to
 * TrafficStyleImpl. The two-argument constructor starts from existing values and copies the map,
 * so later setTrafficColor calls leave the caller's map unchanged.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/** Builder behind {@link TrafficStyle#builder()} and {@link TrafficStyle#toBuilder()}. */
final class TrafficStyleBuilderImpl extends TrafficStyle.Builder {

  private final Map<Integer, Integer> trafficColors;

  /**
   * Stays null until it is set when the builder comes from the no-argument constructor.
   */
  private Boolean trafficVisibility;

  TrafficStyleBuilderImpl() {
    this.trafficColors = new HashMap<>();
  }

  TrafficStyleBuilderImpl(Map<Integer, Integer> trafficColors, Boolean trafficVisibility) {
    this.trafficColors = new HashMap<>(trafficColors);
    this.trafficVisibility = trafficVisibility;
  }

  @Override
  @NonNull
  public TrafficStyle.Builder setTrafficColor(int trafficType, Integer color) {
    // Setting the same traffic type again replaces its colour. A null colour is stored under that
    // key.
    trafficColors.put(trafficType, color);
    return this;
  }

  @Override
  @NonNull
  public TrafficStyle.Builder setTrafficVisibility(Boolean trafficVisible) {
    this.trafficVisibility = trafficVisible;
    return this;
  }

  @Override
  @NonNull
  public TrafficStyle build() {
    return new TrafficStyleImpl(trafficColors, trafficVisibility);
  }
}
