/*
 * Abstract builder for zzcy that takes points, a maximum camera span and padding per unit; zze
 * simply delegates to the abstract build method zzd.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.List;

public abstract class zzcx {
    public abstract zzcy zzd();

    public abstract zzcx zzc(List latLngs);

    public abstract zzcx zza(int maxCameraSpan);

    public abstract zzcx zzb(int paddingPerUnit);

    public final zzcy zze() {
        return zzd();
    }
}
