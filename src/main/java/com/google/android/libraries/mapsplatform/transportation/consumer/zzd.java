/*
 * Immutable ConsumerApiOptions that holds a provider id and a fleet engine address and bases its
 * equality, hashing and text form on both; toBuilder passes this object to zzb to start a builder.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

/** Implementation of ConsumerApiOptions. */
final class zzd extends ConsumerApiOptions {
  private final String zza;
  private final String zzb;

  public zzd(String providerId, String fleetEngineAddress, zzc ignored) {
    this.zza = providerId;
    this.zzb = fleetEngineAddress;
  }

  public final String getFleetEngineAddress() {
    return this.zzb;
  }

  public final String getProviderId() {
    return this.zza;
  }

  public final Builder toBuilder() {
    return new zzb(this, null);
  }

  public final String toString() {
    String str = this.zza;
    String str2 = this.zzb;
    // Both fields are dereferenced here and in equals and hashCode, so they must be non-null; 57
    // covers the fixed text.
    StringBuilder sb = new StringBuilder(str.length() + 57 + str2.length());
    sb.append("ConsumerApiOptions{providerId=");
    sb.append(str);
    sb.append(", fleetEngineAddress=");
    sb.append(str2);
    sb.append("}");
    return sb.toString();
  }

  public final boolean equals(Object o) {
    if (o != this) {
      // Matches any ConsumerApiOptions with an equal provider id and address, not only a zzd.
      if (o instanceof ConsumerApiOptions) {
        ConsumerApiOptions consumerApiOptions = (ConsumerApiOptions) o;
        if (!this.zza.equals(consumerApiOptions.getProviderId())
            || !this.zzb.equals(consumerApiOptions.getFleetEngineAddress())) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // With provider hash p and address hash a the result is ((p ^ 1000003) * 1000003) ^ a; int
    // overflow wraps.
    return (((this.zza.hashCode() ^ 1000003) * 1000003)
        ^ this.zzb.hashCode());
  }
}
