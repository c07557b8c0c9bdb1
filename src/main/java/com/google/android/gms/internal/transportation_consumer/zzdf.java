/*
 * Abstract builder for zzdh covering point list, polyline kind, polyline options, speed reading
 * intervals and traffic style. zzg delegates to the abstract zzf, where implementations such as
 * zzcq check the required fields.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle;

import java.util.List;

public abstract class zzdf {
    public abstract zzdh zzf();

    public abstract zzdf zza(List latLngs);

    public abstract zzdf zzb(zzdg polylineKind);

    public abstract zzdf zzc(PolylineOptions polylineOptions);

    public abstract zzdf zzd(List speedReadingIntervals);

    public abstract zzdf zze(TrafficStyle trafficStyle);

    public final zzdh zzg() {
        return zzf();
    }
}
