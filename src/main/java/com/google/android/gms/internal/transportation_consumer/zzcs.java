/*
 * Immutable polyline metadata value built by zzcq, holding kind, point list, speed reading
 * intervals, traffic style and polyline style options. Equality, hashing and copying of the
 * options come from zzdh, which reads these fields through the accessors below. zzb() hands back a
 * zzcq seeded with this value's fields, so a changed copy is made by setting fields on it and
 * building again.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;

final class zzcs extends zzdh {
    private final zzik zzc;
    private final zzdg zzb;
    private final PolylineOptions zzf;
    private final zzik zzd;
    private final TrafficStyle zze;

    /**
     * Stores the arguments as given with no null checks; zzcq.zzf is the path that checks the
     * required ones first.
     */
    public zzcs(zzdg polylineKind, zzik latLngs, zzik speedReadingIntervals, TrafficStyle trafficStyle, PolylineOptions polylineOptions, zzcr polylineMetadataSentinel) {
        this.zzb = polylineKind;
        this.zzc = latLngs;
        this.zzd = speedReadingIntervals;
        this.zze = trafficStyle;
        this.zzf = polylineOptions;
    }

    @Override
    public final String toString() {
        zzdg polylineKind = this.zzb;
        zzik latLngs = this.zzc;
        zzik speedReadingIntervals = this.zzd;
        TrafficStyle trafficStyle = this.zze;
        PolylineOptions polylineOptions = this.zzf;
        // The buffer is sized from the length of each field's text plus a fixed amount; the
        // builder still grows if the estimate is short.
        StringBuilder sb = new StringBuilder(String.valueOf(polylineKind).length() + 109 + String.valueOf(latLngs).length() + String.valueOf(speedReadingIntervals).length() + String.valueOf(trafficStyle).length() + String.valueOf(polylineOptions).length());
        sb.append("PolylineMetadata{polylineKind=");
        sb.append(polylineKind);
        sb.append(", latLngs=");
        sb.append(latLngs);
        sb.append(", speedReadingIntervals=");
        sb.append(speedReadingIntervals);
        sb.append(", trafficStyle=");
        sb.append(trafficStyle);
        sb.append(", polylineStyleOptions=");
        sb.append(polylineOptions);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final PolylineOptions zza() {
        return this.zzf;
    }

    @Override
    public final zzdf zzb() {
        return new zzcq(this, null);
    }

    @Override
    public final zzdg zzc() {
        return this.zzb;
    }

    @Override
    public final TrafficStyle zzd() {
        return this.zze;
    }

    @Override
    public final zzik zze() {
        return this.zzc;
    }

    @Override
    public final zzik zzf() {
        return this.zzd;
    }
}
