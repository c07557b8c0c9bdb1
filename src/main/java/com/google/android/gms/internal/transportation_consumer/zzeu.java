package com.google.android.gms.internal.transportation_consumer;

import android.os.Build;

import java.util.Locale;

/**
 * Helper class for providing access to request headers. It lazily builds a request header from
 * the default locale and device properties.
 */
public final class zzeu {
  /**
   * Cached header; null until zzb() first runs, and replaced on every later zzb() call.
   */
  private static zzet zzc;

  private static final String zza = zzqr.zzI.toString();
  private static final String zzb = zzqs.UN003.toString();

  /** Builds the proto form of the cached request header, loading it first if needed. */
  public static synchronized zzabn zza() {
    // First use without an earlier zzb() call fills in an UNSPECIFIED sdk type and an empty sdk
    // version.
    if (zzeu.zzc == null) {
      zzb(zzev.UNSPECIFIED, "", null);
    }

    zzet requestHeader = zzeu.zzc;
    zzabi builder = zzabn.zza();
    builder.zzc(requestHeader.zze());
    builder.zzs(requestHeader.zzj());
    builder.zzu(requestHeader.zzk());
    builder.zzq(requestHeader.zzi());
    builder.zzb(requestHeader.zzd());
    // Enum fields are converted to their proto counterparts through zza() before being set.
    builder.zzt(requestHeader.zzc().zza());
    builder.zzo(requestHeader.zzg());
    builder.zzp(requestHeader.zzh());
    builder.zzr(requestHeader.zzb().zza());
    builder.zzd(requestHeader.zzf());
    builder.zza(requestHeader.zza());

    return (zzabn) builder.zzh();
  }

  public static synchronized void zzb(zzev sdkType, String sdkVersion, String navSdkVersion) {
    // Locale values equal to zzqs.ZZ / zzqr.zzb fall back to the defaults above.
    zzqs country = zzqs.zzb(Locale.getDefault().getCountry());
    String region = country.equals(zzqs.ZZ) ? zzeu.zzb : country.toString();
    zzqr language = zzqr.zzb(Locale.getDefault().getLanguage());
    String languageCode = language.equals(zzqr.zzb) ? zzeu.zza : language.toString();

    zzes builder = new zzeo();
    builder.zzi(region);
    builder.zzc(languageCode);
    builder.zzg(Build.VERSION.RELEASE);
    builder.zzb(Build.MODEL);
    builder.zzd(Build.MANUFACTURER);
    // Setting the API level marks it present; without this call zzl() would throw for
    // androidApiLevel.
    builder.zza(Build.VERSION.SDK_INT);
    builder.zzh(zzer.ANDROID);
    builder.zzj(sdkType);
    builder.zzk(sdkVersion);
    builder.zze("");
    builder.zzf(zzhr.zzc(navSdkVersion));

    // Later zza() calls build their proto from this new header.
    zzeu.zzc = builder.zzl();
  }
}
