/*
 * Builder for zzxp with no setters; both constructors start it from zzxp's default instance.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzxo extends zzti implements zzuy {
    private zzxo() {
        super(zzxp.zza());
    }

    public zzxo(zzxb ignored) {
        super(zzxp.zza());
    }
}
