package com.google.android.gms.internal.transportation_consumer;

/** Type of SDK sending the request. */
public enum zzev {
  UNSPECIFIED,
  CONSUMER,
  DRIVER,
  JAVASCRIPT;

  // Counterparts of each value in zzaau and in zzabm.
  private static final zzid zze = zzid.zzb(UNSPECIFIED, zzaau.SDK_TYPE_UNSPECIFIED, CONSUMER, zzaau.CONSUMER, DRIVER, zzaau.DRIVER, JAVASCRIPT, zzaau.JAVASCRIPT);
  private static final zzid zzf = zzid.zzb(UNSPECIFIED, zzabm.SDK_TYPE_UNSPECIFIED, CONSUMER, zzabm.CONSUMER, DRIVER, zzabm.DRIVER, JAVASCRIPT, zzabm.JAVASCRIPT);

  /**
   * Returns the zzabm counterpart with the same name, e.g. DRIVER maps to zzabm.DRIVER; zzeu uses
   * it for the proto header.
   */
  public final zzabm zza() {
    return (zzabm) zzev.zzf.get(this);
  }
}
