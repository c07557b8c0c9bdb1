/*
 * Builder for zzxr started from its default instance; each setter calls zzl, then fills the shared
 * slot of the wrapped message with a zzyp, a zzyl or one of two flags, and returns this.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxq extends zzti implements zzuy {
    private zzxq() {
        super(zzxr.zzc());
    }

    public zzxq(zzxb ignored) {
        super(zzxr.zzc());
    }

    public final zzxq zzd(zzyp builder) {
        zzl();
        zzxr.zzf((zzxr) zza, builder);
        return this;
    }

    public final zzxq zza(boolean value) {
        zzl();
        zzxr.zze((zzxr) zza, true);
        return this;
    }

    public final zzxq zzb(boolean value) {
        zzl();
        zzxr.zzd((zzxr) zza, true);
        return this;
    }

    public final zzxq zzc(zzyl builder) {
        zzl();
        zzxr.zzg((zzxr) zza, builder);
        return this;
    }
}
