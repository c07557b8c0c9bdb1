// Stand-in for com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenContext
// of the Google Maps Platform transportation consumer SDK, which no registry serves. The tree holds
// its implementations (zzc, and the builder zza) in this package.
package com.google.android.libraries.mapsplatform.transportation.consumer.auth;

public abstract class AuthTokenContext {
  public abstract String getTripId();

  public static Builder builder() {
    return new zza();
  }

  public abstract static class Builder {
    public abstract Builder setTripId(String tripId);

    public abstract AuthTokenContext build();
  }
}
