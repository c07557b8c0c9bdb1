// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle
// of the Google Maps Platform transportation consumer SDK, which no registry serves: whether traffic
// is drawn on a route polyline, and the colour for each traffic type.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import java.util.HashMap;
import java.util.Map;

public final class TrafficStyle {
  private final boolean trafficVisible;
  private final Map<Integer, Integer> trafficColors;

  private TrafficStyle(boolean trafficVisible, Map<Integer, Integer> trafficColors) {
    this.trafficVisible = trafficVisible;
    this.trafficColors = trafficColors;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private boolean trafficVisible;
    private final Map<Integer, Integer> trafficColors = new HashMap<>();

    public Builder setTrafficVisibility(boolean trafficVisible) {
      this.trafficVisible = trafficVisible;
      return this;
    }

    public Builder setTrafficColor(int trafficType, int color) {
      trafficColors.put(trafficType, color);
      return this;
    }

    public TrafficStyle build() {
      return new TrafficStyle(trafficVisible, new HashMap<>(trafficColors));
    }
  }
}
