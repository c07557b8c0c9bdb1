/*
 * Mutable builder that collects the parts of a polyline metadata value and builds a zzcs from
 * them. Setters return this so calls chain. zzf checks that the polyline kind, point list and
 * speed reading intervals are set, while traffic style and polyline options may stay null. The
 * second constructor seeds every field from an existing zzdh, so a value can be copied and then
 * changed.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;

import java.util.List;

final class zzcq extends zzdf {
    private zzik zzb;
    private zzdg zza;
    private PolylineOptions zze;
    private zzik zzc;
    private TrafficStyle zzd;

    @Override
    public final zzdh zzf() {
        // Names of unset required fields are appended here; with both kind and points unset, the
        // message becomes "Missing required properties: polylineKind latLngs".
        String missing = "";
        if (this.zza == null) {
            missing = " polylineKind";
        }
        if (this.zzb == null) {
            missing = String.valueOf(missing).concat(" latLngs");
        }
        if (this.zzc == null) {
            missing = String.valueOf(missing).concat(" speedReadingIntervals");
        }
        if (String.valueOf(missing).length() == 0) {
            return new zzcs(this.zza, this.zzb, this.zzc, this.zzd, this.zze, null);
        }
        throw new IllegalStateException("Missing required properties:".concat(String.valueOf(missing)));
    }

    @Override
    public final zzdf zza(List list) {
        this.zzb = zzik.zzl(list);
        return this;
    }

    @Override
    public final zzdf zzb(zzdg polylineKind) {
        // A null kind is refused here, so zzf reports the kind as missing only when it was never
        // set.
        if (polylineKind != null) {
            this.zza = polylineKind;
            return this;
        }
        throw new NullPointerException("Null polylineKind");
    }

    @Override
    public final zzdf zzc(PolylineOptions polylineOptions) {
        this.zze = polylineOptions;
        return this;
    }

    @Override
    public final zzdf zzd(List list) {
        this.zzc = zzik.zzl(list);
        return this;
    }

    @Override
    public final zzdf zze(TrafficStyle trafficStyle) {
        this.zzd = trafficStyle;
        return this;
    }

    public zzcq() {}

    public zzcq(zzdh polylineMetadata, zzcp builderSentinel) {
        this.zza = polylineMetadata.zzc();
        this.zzb = polylineMetadata.zze();
        this.zzc = polylineMetadata.zzf();
        this.zzd = polylineMetadata.zzd();
        this.zze = polylineMetadata.zza();
    }
}
