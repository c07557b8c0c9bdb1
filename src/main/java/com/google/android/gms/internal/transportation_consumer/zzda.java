/*
 * Abstract builder for zzdb that sets marker ids, marker kind, marker options and rotation; zzf
 * just delegates to the abstract build zze.
 */
package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Set;

public abstract class zzda {
    public abstract zzdb zze();

    public abstract zzda zza(Set markerIds);

    public abstract zzda zzb(zzdk markerKind);

    public abstract zzda zzc(MarkerOptions markerOptions);

    public abstract zzda zzd(float rotation);

    public final zzdb zzf() {
        return zze();
    }
}
