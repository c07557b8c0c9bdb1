/*
 * Builder for zzxj that starts from zzxj's default instance; zza calls zzl, then stores the zzwc
 * returned by builder.zzh() into the wrapped message.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxi extends zzti implements zzuy {
    private zzxi() {
        super(zzxj.zzc());
    }

    public zzxi(zzxb ignored) {
        super(zzxj.zzc());
    }

    public final zzxi zza(zzwb builder) {
        zzl();
        zzxj.zzd((zzxj) zza, (zzwc) builder.zzh());
        return this;
    }
}
