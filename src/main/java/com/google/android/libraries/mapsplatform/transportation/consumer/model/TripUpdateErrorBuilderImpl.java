/*
 * Collects a status code, message and duration, and builds a TripUpdateErrorImpl only once all
 * three are present. The two reference fields count as set when they are non-null. The primitive
 * duration has no null state, so bit 0x1 of initBits records whether it was given. On failure,
 * build names every missing property in a single exception.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import com.google.android.gms.internal.transportation_consumer.ErrorCode;

/** Builder implementation for {@link TripUpdateError}. */
final class TripUpdateErrorBuilderImpl extends TripUpdateError.Builder {
  private ErrorCode statusCode;
  private String message;
  private long durationMillis;
  /**
   * Bit 0x1 is set once durationMillis has been supplied. A builder made with the no-argument
   * constructor starts at 0.
   */
  private byte initBits;

  /** Creates a builder holding the values of {@code source}. */
  public TripUpdateErrorBuilderImpl(TripUpdateError source, TripUpdateErrorBuilderMarker marker) {
    this.statusCode = source.getStatusCode();
    this.message = source.getMessage();
    this.durationMillis = source.getDurationMillis();
    // The source already carries a duration, so its bit is marked as set. A null status code or
    // message copied from the source still fails in build.
    this.initBits = 1;
  }

  public TripUpdateErrorBuilderImpl() {
  }

  @Override
  public final TripUpdateError.Builder setStatusCode(ErrorCode statusCode) {
    if (statusCode == null) {
      throw new NullPointerException("Null statusCode");
    }
    this.statusCode = statusCode;
    return this;
  }

  @Override
  public final TripUpdateError.Builder setMessage(String message) {
    if (message == null) {
      throw new NullPointerException("Null message");
    }
    this.message = message;
    return this;
  }

  @Override
  public final TripUpdateError.Builder setDurationMillis(long durationMillis) {
    // Any long value, including 0 or a negative one, counts as supplied; only the bit decides.
    this.durationMillis = durationMillis;
    this.initBits |= 0x1;
    return this;
  }

  @Override
  public final TripUpdateError build() {
    // For example, after setStatusCode and setMessage alone, initBits is 0. The check fails and
    // the exception reads "Missing required properties: durationMillis".
    if (this.initBits == 0b1 && this.statusCode != null && this.message != null) {
      return new TripUpdateErrorImpl(
          this.statusCode,
          this.message,
          this.durationMillis,
          null
      );
    }
    // Every missing field is appended with a leading space, so several missing fields are reported
    // together in one message.
    StringBuilder sb = new StringBuilder();
    if (this.statusCode == null) {
      sb.append(" statusCode");
    }
    if (this.message == null) {
      sb.append(" message");
    }
    if ((this.initBits & 0x1) == 0) {
      sb.append(" durationMillis");
    }
    throw new IllegalStateException("Missing required properties:" + sb);
  }
}
