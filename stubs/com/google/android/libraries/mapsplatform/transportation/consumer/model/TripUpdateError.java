// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.model.TripUpdateError
// of the Google Maps Platform transportation consumer SDK, which no registry serves: why a trip
// refresh failed. The tree holds its builder (TripUpdateErrorBuilderImpl) in this package.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import com.google.android.gms.internal.transportation_consumer.ErrorCode;

public abstract class TripUpdateError {
  public abstract ErrorCode getStatusCode();

  public abstract String getMessage();

  public abstract long getDurationMillis();

  public static Builder builder() {
    return new TripUpdateErrorBuilderImpl();
  }

  public abstract static class Builder {
    public abstract Builder setStatusCode(ErrorCode statusCode);

    public abstract Builder setMessage(String message);

    public abstract Builder setDurationMillis(long durationMillis);

    public abstract TripUpdateError build();

    /** Takes status and message from a failed refresh. */
    public Builder createFromException(Exception exception) {
      setStatusCode(ErrorCode.UNKNOWN);
      setMessage(String.valueOf(exception.getMessage()));
      return this;
    }
  }
}
