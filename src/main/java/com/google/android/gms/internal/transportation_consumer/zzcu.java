/*
 * Mutable builder for styled marker metadata that produces a zzcw. Only the marker kind is
 * required: zzd throws IllegalStateException when it is unset, while marker metadata and marker
 * options may stay null. Setters return this for chaining, and the second constructor copies the
 * fields of an existing zzdl.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.MarkerOptions;

final class zzcu extends zzdj {
    private zzdk zza;
    private zzdd zzb;
    private MarkerOptions zzc;

    @Override
    public final zzdl zzd() {
        String missing = "";
        if (this.zza == null) {
            missing = " markerKind";
        }
        if (String.valueOf(missing).length() == 0) {
            return new zzcw(this.zza, this.zzb, this.zzc, null);
        }
        throw new IllegalStateException("Missing required properties:".concat(String.valueOf(missing)));
    }

    @Override
    public final zzdj zza(zzdk markerKind) {
        // A null kind is refused here, so zzd reports it as missing only when it was never set.
        if (markerKind != null) {
            this.zza = markerKind;
            return this;
        }
        throw new NullPointerException("Null markerKind");
    }

    @Override
    public final zzdj zzb(zzdd markerMetadata) {
        this.zzb = markerMetadata;
        return this;
    }

    @Override
    public final zzdj zzc(MarkerOptions markerOptions) {
        this.zzc = markerOptions;
        return this;
    }

    public zzcu() {}

    public zzcu(zzdl styledMarkerMetadata, zzct markerMetadataBuilderSentinel) {
        this.zza = styledMarkerMetadata.zzd();
        this.zzb = styledMarkerMetadata.zzb();
        this.zzc = styledMarkerMetadata.zza();
    }
}
