// Stand-in for TrafficDataBuilderImpl of the Google Maps Platform transportation consumer SDK, which no registry serves:
// the value class (or its builder) behind the tree's interface of the same name without Impl.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** Builder behind {@link TrafficData#builder()} and {@link TrafficData#toBuilder()}. */
final class TrafficDataBuilderImpl extends TrafficData.Builder {
  private List<TrafficData.SpeedReadingInterval> speedReadingIntervals;
  private List<LatLng> path;

  TrafficDataBuilderImpl() {
  }

  TrafficDataBuilderImpl(List<TrafficData.SpeedReadingInterval> speedReadingIntervals, List<LatLng> path) {
    this.speedReadingIntervals = speedReadingIntervals;
    this.path = path;
  }

  @Override
  @NonNull
  public TrafficData.Builder setSpeedReadingIntervals(@NonNull List<TrafficData.SpeedReadingInterval> speedReadingIntervals) {
    if (speedReadingIntervals == null) {
      throw new NullPointerException("Null speedReadingIntervals");
    }
    this.speedReadingIntervals = speedReadingIntervals;
    return this;
  }

  @Override
  @NonNull
  public TrafficData.Builder setPath(@NonNull List<LatLng> waypoints) {
    if (waypoints == null) {
      throw new NullPointerException("Null path");
    }
    this.path = waypoints;
    return this;
  }

  @Override
  public TrafficData buildTrafficData() {
    if (this.speedReadingIntervals == null || this.path == null) {
      throw new IllegalStateException("Missing required properties:"
          + (this.speedReadingIntervals == null ? " speedReadingIntervals" : "")
          + (this.path == null ? " path" : ""));
    }
    return new TrafficDataImpl(speedReadingIntervals, path);
  }
}
