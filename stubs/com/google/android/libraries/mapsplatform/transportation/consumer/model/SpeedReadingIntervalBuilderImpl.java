// Stand-in for SpeedReadingIntervalBuilderImpl of the Google Maps Platform transportation consumer SDK, which no registry serves:
// the value class (or its builder) behind the tree's interface of the same name without Impl.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import androidx.annotation.NonNull;

/** Builder behind {@link TrafficData.SpeedReadingInterval#builder()}; all three values are required. */
final class SpeedReadingIntervalBuilderImpl extends TrafficData.SpeedReadingInterval.Builder {
  private int startIndex;
  private int endIndex;
  private int speedType;
  /** Bits 0x1, 0x2, 0x4: startIndex, endIndex, speedType set. */
  private byte initBits;

  SpeedReadingIntervalBuilderImpl() {
  }

  SpeedReadingIntervalBuilderImpl(int startIndex, int endIndex, int speedType) {
    this.startIndex = startIndex;
    this.endIndex = endIndex;
    this.speedType = speedType;
    this.initBits = 0x7;
  }

  @Override
  @NonNull
  public TrafficData.SpeedReadingInterval.Builder setStartIndex(int startIndex) {
    this.startIndex = startIndex;
    this.initBits |= 0x1;
    return this;
  }

  @Override
  @NonNull
  public TrafficData.SpeedReadingInterval.Builder setEndIndex(int endIndex) {
    this.endIndex = endIndex;
    this.initBits |= 0x2;
    return this;
  }

  @Override
  @NonNull
  public TrafficData.SpeedReadingInterval.Builder setSpeedType(int speedType) {
    this.speedType = speedType;
    this.initBits |= 0x4;
    return this;
  }

  @Override
  public TrafficData.SpeedReadingInterval buildInterval() {
    if (this.initBits != 0x7) {
      throw new IllegalStateException("Missing required properties:"
          + ((this.initBits & 0x1) == 0 ? " startIndex" : "")
          + ((this.initBits & 0x2) == 0 ? " endIndex" : "")
          + ((this.initBits & 0x4) == 0 ? " speedType" : ""));
    }
    return new SpeedReadingIntervalImpl(startIndex, endIndex, speedType);
  }
}
