/*
 * Holds one request header as eleven final fields and exposes each through an accessor whose name
 * differs from its field; for example, zza() returns the API level stored in zzk. The constructor
 * stores its values without checks, so the fields are non-null only because zzeo has validated
 * them. equals, hashCode and toString each read every field.
 */
package com.google.android.gms.internal.transportation_consumer;

/** Immutable request header value built by {@link zzeo}. */
final class zzeq extends zzet {
  private final String zza; // languageCode
  private final String zzb; // regionCode
  private final String zzc; // sdkVersion
  private final String zzd; // osVersion
  private final String zze; // deviceModel
  private final zzev zzf; // sdkType
  private final String zzg; // mapsSdkVersion
  private final String zzh; // navSdkVersion
  private final zzer zzi; // platform
  private final String zzj; // manufacturer
  private final int zzk; // androidApiLevel

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any zzet can match, not only a zzeq, so the comparison goes through the accessors, pairing
    // each field with the accessor that returns it; e.g. field zza is compared with zze(), and
    // field zzk with zza().
    if (o instanceof zzet) {
      zzet that = (zzet) o;
      return this.zza.equals(that.zze())
          && this.zzb.equals(that.zzj())
          && this.zzc.equals(that.zzk())
          && this.zzd.equals(that.zzi())
          && this.zze.equals(that.zzd())
          && this.zzf.equals(that.zzc())
          && this.zzg.equals(that.zzg())
          && this.zzh.equals(that.zzh())
          && this.zzi.equals(that.zzb())
          && this.zzj.equals(that.zzf())
          && this.zzk == that.zza();
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starting from 1000003, each field's hash is xored in and the result is multiplied by 1000003
    // before the next field. Int overflow wraps under Java arithmetic, and changing the order of
    // the fields changes the result.
    int h = 1000003;
    h ^= this.zza.hashCode();
    h *= 1000003;
    h ^= this.zzb.hashCode();
    h *= 1000003;
    h ^= this.zzc.hashCode();
    h *= 1000003;
    h ^= this.zzd.hashCode();
    h *= 1000003;
    h ^= this.zze.hashCode();
    h *= 1000003;
    h ^= this.zzf.hashCode();
    h *= 1000003;
    h ^= this.zzg.hashCode();
    h *= 1000003;
    h ^= this.zzh.hashCode();
    h *= 1000003;
    h ^= this.zzi.hashCode();
    h *= 1000003;
    h ^= this.zzj.hashCode();
    h *= 1000003;
    // The API level is xored in directly as an int, with no multiplication after it.
    h ^= this.zzk;
    return h;
  }

  public zzeq(String languageCode, String regionCode, String sdkVersion, String osVersion,
      String deviceModel, zzev sdkType, String mapsSdkVersion, String navSdkVersion,
      zzer platform, String manufacturer, int androidApiLevel, zzep marker) {
    // The trailing zzep argument is not read.
    this.zza = languageCode;
    this.zzb = regionCode;
    this.zzc = sdkVersion;
    this.zzd = osVersion;
    this.zze = deviceModel;
    this.zzf = sdkType;
    this.zzg = mapsSdkVersion;
    this.zzh = navSdkVersion;
    this.zzi = platform;
    this.zzj = manufacturer;
    this.zzk = androidApiLevel;
  }

  @Override
  public final String toString() {
    // The enum fields print through their toString, so sdkType and platform show as constant names
    // such as ANDROID.
    return "RequestHeader{languageCode=" + this.zza
        + ", regionCode=" + this.zzb
        + ", sdkVersion=" + this.zzc
        + ", osVersion=" + this.zzd
        + ", deviceModel=" + this.zze
        + ", sdkType=" + this.zzf.toString()
        + ", mapsSdkVersion=" + this.zzg
        + ", navSdkVersion=" + this.zzh
        + ", platform=" + this.zzi.toString()
        + ", manufacturer=" + this.zzj
        + ", androidApiLevel=" + this.zzk
        + "}";
  }

  @Override
  public final int zza() {
    return this.zzk;
  }

  @Override
  public final zzer zzb() {
    return this.zzi;
  }

  @Override
  public final zzev zzc() {
    return this.zzf;
  }

  @Override
  public final String zzd() {
    return this.zze;
  }

  @Override
  public final String zze() {
    return this.zza;
  }

  @Override
  public final String zzf() {
    return this.zzj;
  }

  @Override
  public final String zzg() {
    return this.zzg;
  }

  @Override
  public final String zzh() {
    return this.zzh;
  }

  @Override
  public final String zzi() {
    return this.zzd;
  }

  @Override
  public final String zzj() {
    return this.zzb;
  }

  @Override
  public final String zzk() {
    return this.zzc;
  }
}
