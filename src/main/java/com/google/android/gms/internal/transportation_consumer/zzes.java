/*
 * Declares a fluent builder for request headers. Each setter takes one property and returns the
 * builder for chaining, and zzl produces the finished zzet; zzeo implements it.
 */
package com.google.android.gms.internal.transportation_consumer;

/** Builder for request header values ({@link zzet}). */
public abstract class zzes {
  public abstract zzes zza(int androidApiLevel);

  public abstract zzes zzb(String deviceModel);

  public abstract zzes zzc(String languageCode);

  public abstract zzes zzd(String manufacturer);

  public abstract zzes zze(String mapsSdkVersion);

  public abstract zzes zzf(String navSdkVersion);

  public abstract zzes zzg(String osVersion);

  public abstract zzes zzh(zzer platform);

  public abstract zzes zzi(String regionCode);

  public abstract zzes zzj(zzev sdkType);

  public abstract zzes zzk(String sdkVersion);

  public abstract zzet zzl();
}
