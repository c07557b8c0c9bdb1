/*
 * Builder for zzxz started from its default instance; zza calls zzl, sets the int in the wrapped
 * message and returns this.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxy extends zzti implements zzuy {
    private zzxy() {
        super(zzxz.zzc());
    }

    public zzxy(zzxb ignored) {
        super(zzxz.zzc());
    }

    public final zzxy zza(int value) {
        zzl();
        zzxz.zzd((zzxz) zza, value);
        return this;
    }
}
