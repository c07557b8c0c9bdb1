package com.google.android.gms.internal.transportation_consumer;

/** Platform the SDK runs on. */
public enum zzer {
  UNSPECIFIED,
  ANDROID,
  IOS,
  WEB;

  // Counterparts of each value in zzaas and in zzabk.
  private static final zzid zze = zzid.zzb(UNSPECIFIED, zzaas.PLATFORM_UNSPECIFIED, ANDROID, zzaas.ANDROID, IOS, zzaas.IOS, WEB, zzaas.WEB);
  private static final zzid zzf = zzid.zzb(UNSPECIFIED, zzabk.PLATFORM_UNSPECIFIED, ANDROID, zzabk.ANDROID, IOS, zzabk.IOS, WEB, zzabk.WEB);

  /**
   * Returns the zzabk counterpart with the same name, e.g. ANDROID maps to zzabk.ANDROID.
   */
  public final zzabk zza() {
    return (zzabk) zzer.zzf.get(this);
  }
}
