/*
 * Builder for zzxl started from its default instance; zzb sets the string and zza the int on the
 * wrapped message, each after zzl, returning this for chaining.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxk extends zzti implements zzuy {
    private zzxk() {
        super(zzxl.zzc());
    }

    public zzxk(zzxb ignored) {
        super(zzxl.zzc());
    }

    public final zzxk zzb(String value) {
        zzl();
        zzxl.zze((zzxl) zza, value);
        return this;
    }

    public final zzxk zza(int value) {
        zzl();
        zzxl.zzd((zzxl) zza, value);
        return this;
    }
}
