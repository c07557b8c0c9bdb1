/*
 * Collects an optional trip id and builds an AuthTokenContext around it.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.auth;

/** Builder implementation for AuthTokenContext. */
 final class zza extends AuthTokenContext.Builder {
  private String zza;

  public zza() {}

  public final AuthTokenContext build() {
    // The trip id stays null if setTripId was never called.
    return new zzc(this.zza, null);
  }

  public final AuthTokenContext.Builder setTripId(String str) {
    this.zza = str;
    return this;
  }
}
