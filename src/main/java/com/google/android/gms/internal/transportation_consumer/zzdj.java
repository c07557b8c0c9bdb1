/*
 * Abstract builder for zzdl that sets marker kind, marker metadata and marker options; zze
 * delegates to the abstract build zzd.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.MarkerOptions;

public abstract class zzdj {
    public abstract zzdl zzd();

    public abstract zzdj zza(zzdk markerKind);

    public abstract zzdj zzb(zzdd markerMetadata);

    public abstract zzdj zzc(MarkerOptions markerOptions);

    public final zzdl zze() {
        return zzd();
    }
}
