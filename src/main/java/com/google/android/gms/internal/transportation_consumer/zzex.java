/*
 * Provides shared zzfa constants, two zzew and eleven zzff, each created once when the class
 * loads.
 */
package com.google.android.gms.internal.transportation_consumer;

/** Shared {@link zzfa} instances. */
public final class zzex {
  public static final zzfa zza = new zzew(1048576L);
  public static final zzfa zzb = new zzew(1073741824L);

  /**
   * zzff equality compares the first argument alone, so zzi equals zzk (both 1) and zzg equals zzm
   * (both 5).
   */
  public static final zzfa zzc = new zzff(50, 0, 1000);
  public static final zzfa zzd = new zzff(10, 0, 1000);
  public static final zzfa zze = new zzff(10000, 0, 10000000);
  public static final zzfa zzf = new zzff(100, 0, 100000);
  public static final zzfa zzg = new zzff(5, 0, 100);
  public static final zzfa zzh = new zzff(2, 0, 32);
  public static final zzfa zzi = new zzff(1, 0, 999);
  public static final zzfa zzj = new zzff(20, 0, 15000);
  public static final zzfa zzk = new zzff(1, 0, 100);
  public static final zzfa zzl = new zzff(4, 0, 104);
  public static final zzfa zzm = new zzff(5, 0, 50);
}
