/*
 * Builder for zzxx started from its default instance; zza calls zzl, then stores the given zzyy in
 * the wrapped message and returns this.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxw extends zzti implements zzuy {
    private zzxw() {
        super(zzxx.zzc());
    }

    public zzxw(zzxb ignored) {
        super(zzxx.zzc());
    }

    public final zzxw zza(zzyy builder) {
        zzl();
        zzxx.zzd((zzxx) zza, builder);
        return this;
    }
}
