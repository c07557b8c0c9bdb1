// Stand-in for SpeedReadingIntervalImpl of the Google Maps Platform transportation consumer SDK, which no registry serves:
// the value class (or its builder) behind the tree's interface of the same name without Impl.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

/** Final implementation of {@link TrafficData.SpeedReadingInterval}. */
final class SpeedReadingIntervalImpl extends TrafficData.SpeedReadingInterval {
  private final int startIndex;
  private final int endIndex;
  private final int speedType;

  SpeedReadingIntervalImpl(int startIndex, int endIndex, int speedType) {
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.speedType = speedType;
  }

  @Override
  public int getStartIndex() {
    return startIndex;
  }

  @Override
  public int getEndIndex() {
    return endIndex;
  }

  @Override
  public int getSpeedType() {
    return speedType;
  }

  @Override
  @NonNull
  public TrafficData.SpeedReadingInterval.Builder toBuilder() {
    return new SpeedReadingIntervalBuilderImpl(startIndex, endIndex, speedType);
  }
}
