/*
 * Abstract builder for zzdd that takes a position and a rotation; zzd delegates to the abstract
 * build method zzc.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.LatLng;

public abstract class zzdc {
    public abstract zzdd zzc();

    public abstract zzdc zza(LatLng latLng);

    public abstract zzdc zzb(float rotation);

    public final zzdd zzd() {
        return zzc();
    }
}
