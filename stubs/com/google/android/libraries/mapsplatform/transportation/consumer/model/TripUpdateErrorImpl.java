// Stand-in for the value class behind TripUpdateError in the Google Maps Platform transportation
// consumer SDK, which no registry serves; TripUpdateErrorBuilderImpl builds it.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import com.google.android.gms.internal.transportation_consumer.ErrorCode;

final class TripUpdateErrorImpl extends TripUpdateError {
  private final ErrorCode statusCode;
  private final String message;
  private final long durationMillis;

  TripUpdateErrorImpl(ErrorCode statusCode, String message, long durationMillis, Object unused) {
    this.statusCode = statusCode;
    this.message = message;
    this.durationMillis = durationMillis;
  }

  @Override
  public ErrorCode getStatusCode() {
    return statusCode;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public long getDurationMillis() {
    return durationMillis;
  }

  @Override
  public String toString() {
    return "TripUpdateError{statusCode=" + statusCode + ", message=" + message
        + ", durationMillis=" + durationMillis + "}";
  }
}
