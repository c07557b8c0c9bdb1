/*
 * Holds a traffic style as a map from traffic type code to colour plus an optional visibility
 * flag. The constructor copies the map, toBuilder passes both fields to a new builder, and equals
 * and hashCode compare both fields.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/** Final implementation of {@link TrafficStyle}: a colour per traffic type and a visibility. */
final class TrafficStyleImpl extends TrafficStyle {

  private final Map<Integer, Integer> trafficColors;

  private final Boolean trafficVisibility;

  TrafficStyleImpl(Map<Integer, Integer> trafficColors, Boolean trafficVisibility) {
    // The copy keeps later changes to the caller's map out of this style. A null map throws
    // NullPointerException here.
    this.trafficColors = new HashMap<>(trafficColors);
    this.trafficVisibility = trafficVisibility;
  }

  /** Null when no colour was set for the type. */
  @Override
  public Integer getTrafficColor(int trafficType) {
    return trafficColors.get(trafficType);
  }

  @Override
  public Boolean getTrafficVisibility() {
    return trafficVisibility;
  }

  @Override
  @NonNull
  public Builder toBuilder() {
    return new TrafficStyleBuilderImpl(trafficColors, trafficVisibility);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrafficStyleImpl) {
      TrafficStyleImpl that = (TrafficStyleImpl) o;
      // Maps compare entry by entry, so styles built from different maps holding the same colours
      // are equal.
      return this.trafficColors.equals(that.trafficColors)
          && (this.trafficVisibility == null
              ? that.trafficVisibility == null
              : this.trafficVisibility.equals(that.trafficVisibility));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with the multiplier 1000003, so equal styles from equals always give
    // equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= trafficColors.hashCode();
    h$ *= 1000003;
    // A null visibility adds 0, matching equals, where null equals only null.
    h$ ^= (trafficVisibility == null) ? 0 : trafficVisibility.hashCode();
    return h$;
  }
}
