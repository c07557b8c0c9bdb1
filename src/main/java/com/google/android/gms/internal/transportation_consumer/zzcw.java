/*
 * Immutable styled marker value pairing a marker kind with optional marker metadata and marker
 * options, built by zzcu. Equality, hashing and option copying are inherited from zzdl, which
 * works through the accessors here. zzc() returns a zzcu filled from this value so that a modified
 * copy can be built.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.MarkerOptions;

final class zzcw extends zzdl {
    private final zzdk zzb;
    private final zzdd zzc;
    private final MarkerOptions zzd;

    /**
     * Fields are stored as given; the null check on the kind lives in zzcu.
     */
    public zzcw(zzdk markerKind, zzdd markerMetadata, MarkerOptions markerOptions, zzcv styledMarkerSentinel) {
        this.zzb = markerKind;
        this.zzc = markerMetadata;
        this.zzd = markerOptions;
    }

    @Override
    public final String toString() {
        zzdk markerKind = this.zzb;
        zzdd markerMetadata = this.zzc;
        MarkerOptions markerOptions = this.zzd;
        StringBuilder sb = new StringBuilder(String.valueOf(markerKind).length() + 82 + String.valueOf(markerMetadata).length() + String.valueOf(markerOptions).length());
        sb.append("StyledMarkerMetadata{markerKind=");
        sb.append(markerKind);
        sb.append(", markerMetadata=");
        sb.append(markerMetadata);
        sb.append(", markerStyleOptions=");
        sb.append(markerOptions);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final MarkerOptions zza() {
        return this.zzd;
    }

    @Override
    public final zzdd zzb() {
        return this.zzc;
    }

    @Override
    public final zzdj zzc() {
        return new zzcu(this, null);
    }

    @Override
    public final zzdk zzd() {
        return this.zzb;
    }
}
