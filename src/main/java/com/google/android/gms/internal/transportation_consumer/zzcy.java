/*
 * Abstract value describing a camera fit over a list of points, with a builder whose defaults are
 * set by zzg.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public abstract class zzcy {
    public static zzcx zzg() {
        zzcf builder = new zzcf();
        // Defaults are padding per unit 0 and maximum camera span 1000, so a builder used without
        // those setters still has both values.
        builder.zzb(0);
        builder.zza(1000);
        return builder;
    }

    public final CameraUpdate zzf(int i) {
        List latLngs = zzd();
        // With no points there is nothing to fit, so no camera update is returned.
        if (latLngs == null || latLngs.isEmpty()) {
            return null;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        int size = latLngs.size();
        for (int index = 0; index < size; index++) {
            LatLng latLng = (LatLng) latLngs.get(index);
            if (latLng != null) {
                builder.include(latLng);
            }
        }
        // Null points were skipped above. The padding is zzb() times i; for example, zzb() = 8 and
        // i = 4 give 32 pixels around the bounds.
        return CameraUpdateFactory.newLatLngBounds(builder.build(), zzb() * i);
    }

    public abstract LatLng zzc();

    public abstract int zza();

    public abstract zzik zzd();

    public abstract int zzb();

    public abstract Integer zze();
}
