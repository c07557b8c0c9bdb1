/*
 * Abstract marker metadata with rotation zza() and position zzb(); zzc() returns a zzcm builder
 * preset to rotation 0.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.LatLng;

public abstract class zzdd {

    public static zzdc zzc() {
        zzcm builder = new zzcm();
        builder.zzb(0.0f);
        return builder;
    }

    public abstract float zza();

    public abstract LatLng zzb();
}
