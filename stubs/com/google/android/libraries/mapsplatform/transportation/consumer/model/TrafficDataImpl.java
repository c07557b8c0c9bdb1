// Stand-in for TrafficDataImpl of the Google Maps Platform transportation consumer SDK, which no registry serves:
// the value class (or its builder) behind the tree's interface of the same name without Impl.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** Final implementation of {@link TrafficData}. */
final class TrafficDataImpl extends TrafficData {
  private final List<TrafficData.SpeedReadingInterval> speedReadingIntervals;
  private final List<LatLng> path;

  TrafficDataImpl(List<TrafficData.SpeedReadingInterval> speedReadingIntervals, List<LatLng> path) {
    this.speedReadingIntervals = speedReadingIntervals;
    this.path = path;
  }

  @Override
  @NonNull
  public List<TrafficData.SpeedReadingInterval> getSpeedReadingIntervals() {
    return speedReadingIntervals;
  }

  @Override
  @NonNull
  public List<LatLng> getPath() {
    return path;
  }

  @Override
  @NonNull
  public TrafficData.Builder toBuilder() {
    return new TrafficDataBuilderImpl(speedReadingIntervals, path);
  }
}
