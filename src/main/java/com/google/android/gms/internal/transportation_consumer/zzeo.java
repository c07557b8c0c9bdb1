/*
 * Accumulates request header properties through chained setters and turns them into an immutable
 * zzeq when zzl is called. Each setter writes one field and returns the same builder, so calls may
 * come in any order, and a repeated call overwrites the earlier value. zzl does not clear
 * anything, so the builder can be finished again with the same values. zzl succeeds only once all
 * eleven properties hold a value; otherwise it throws an IllegalStateException that names every
 * missing one.
 */
package com.google.android.gms.internal.transportation_consumer;

/** Builder for {@link zzeq}; {@link #zzl()} fails if a required field was never set. */
final class zzeo extends zzes {
  private String zza; // languageCode
  private String zzb; // regionCode
  private String zzc; // sdkVersion
  private String zzd; // osVersion
  private String zze; // deviceModel
  private zzev zzf; // sdkType
  private String zzg; // mapsSdkVersion
  private String zzh; // navSdkVersion
  private zzer zzi; // platform
  private String zzj; // manufacturer
  /**
   * Because this field is a primitive int, it starts at 0 and cannot show by itself whether it was
   * set, so zzl checks the flag below instead.
   */
  private int zzk; // androidApiLevel
  private byte zzl; // 1 once androidApiLevel has been set

  @Override
  public final zzet zzl() {
    // All presence checks run first, so the success path builds no error text.
    if (this.zzl == 1
        && this.zza != null
        && this.zzb != null
        && this.zzc != null
        && this.zzd != null
        && this.zze != null
        && this.zzf != null
        && this.zzg != null
        && this.zzh != null
        && this.zzi != null
        && this.zzj != null) {
      // The trailing null fills the zzep tag parameter of the zzeq constructor, which does not
      // read it.
      return new zzeq(this.zza, this.zzb, this.zzc, this.zzd, this.zze, this.zzf, this.zzg,
          this.zzh, this.zzi, this.zzj, this.zzk, null);
    }
    // Each missing name is appended with a leading space, in field order; e.g. if only regionCode
    // and androidApiLevel are unset, the message is "Missing required properties: regionCode
    // androidApiLevel".
    StringBuilder missing = new StringBuilder();
    if (this.zza == null) {
      missing.append(" languageCode");
    }
    if (this.zzb == null) {
      missing.append(" regionCode");
    }
    if (this.zzc == null) {
      missing.append(" sdkVersion");
    }
    if (this.zzd == null) {
      missing.append(" osVersion");
    }
    if (this.zze == null) {
      missing.append(" deviceModel");
    }
    if (this.zzf == null) {
      missing.append(" sdkType");
    }
    if (this.zzg == null) {
      missing.append(" mapsSdkVersion");
    }
    if (this.zzh == null) {
      missing.append(" navSdkVersion");
    }
    if (this.zzi == null) {
      missing.append(" platform");
    }
    if (this.zzj == null) {
      missing.append(" manufacturer");
    }
    if (this.zzl == 0) {
      missing.append(" androidApiLevel");
    }
    throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
  }

  public zzeo() {
  }

  @Override
  public final zzes zza(int androidApiLevel) {
    this.zzk = androidApiLevel;
    // Any int, including 0 or a negative level, counts as set once this flag is raised.
    this.zzl = (byte)1;
    return this;
  }

  @Override
  public final zzes zzb(String deviceModel) {
    // The null-checked setters fail immediately with NullPointerException and keep the previous
    // value.
    if (deviceModel == null) {
      throw new NullPointerException("Null deviceModel");
    } else {
      this.zze = deviceModel;
      return this;
    }
  }

  @Override
  public final zzes zzc(String languageCode) {
    if (languageCode == null) {
      throw new NullPointerException("Null languageCode");
    } else {
      this.zza = languageCode;
      return this;
    }
  }

  @Override
  public final zzes zzd(String manufacturer) {
    if (manufacturer == null) {
      throw new NullPointerException("Null manufacturer");
    } else {
      this.zzj = manufacturer;
      return this;
    }
  }

  /**
   * This setter has no null check: a null argument is stored and only surfaces later, when zzl
   * reports mapsSdkVersion as missing.
   */
  @Override
  public final zzes zze(String mapsSdkVersion) {
    this.zzg = mapsSdkVersion;
    return this;
  }

  @Override
  public final zzes zzf(String navSdkVersion) {
    this.zzh = navSdkVersion;
    return this;
  }

  @Override
  public final zzes zzg(String osVersion) {
    if (osVersion == null) {
      throw new NullPointerException("Null osVersion");
    } else {
      this.zzd = osVersion;
      return this;
    }
  }

  @Override
  public final zzes zzh(zzer platform) {
    if (platform == null) {
      throw new NullPointerException("Null platform");
    } else {
      this.zzi = platform;
      return this;
    }
  }

  @Override
  public final zzes zzi(String regionCode) {
    if (regionCode == null) {
      throw new NullPointerException("Null regionCode");
    } else {
      this.zzb = regionCode;
      return this;
    }
  }

  @Override
  public final zzes zzj(zzev sdkType) {
    if (sdkType == null) {
      throw new NullPointerException("Null sdkType");
    } else {
      this.zzf = sdkType;
      return this;
    }
  }

  /**
   * Like zze, this setter accepts null, which zzl then reports as a missing sdkVersion.
   */
  @Override
  public final zzes zzk(String sdkVersion) {
    this.zzc = sdkVersion;
    return this;
  }
}
