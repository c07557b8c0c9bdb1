/*
 * Builder for zzxn started from its default instance, with setters for a zzyy, a zzxd, a string
 * and the flag slot; each calls zzl before changing the wrapped message zza and returns this.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxm extends zzti implements zzuy {
    private zzxm() {
        super(zzxn.zzc());
    }

    public zzxm(zzxb ignored) {
        super(zzxn.zzc());
    }

    public final zzxm zzc(zzyy builder) {
        zzl();
        zzxn.zzd((zzxn) zza, builder);
        return this;
    }

    public final zzxm zzb(boolean value) {
        zzl();
        zzxn.zze((zzxn) zza, true);
        return this;
    }

    public final zzxm zza(zzxd builder) {
        zzl();
        zzxn.zzg((zzxn) zza, builder);
        return this;
    }

    public final zzxm zzd(String value) {
        zzl();
        zzxn.zzf((zzxn) zza, value);
        return this;
    }
}
