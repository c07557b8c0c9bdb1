/*
 * Builder for zzxv started from its default instance; zza calls zzl, then stores the boolean in
 * the wrapped message and returns this.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxu extends zzti implements zzuy {
    private zzxu() {
        super(zzxv.zzc());
    }

    public zzxu(zzxb ignored) {
        super(zzxv.zzc());
    }

    public final zzxu zza(boolean value) {
        zzl();
        zzxv.zzd((zzxv) zza, value);
        return this;
    }
}
