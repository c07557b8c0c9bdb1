/*
 * Factory that fetches a zzei from its provider on each call and wraps it in a new zzeg.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzbf implements zzaan {
    private final zzazw zza;

    @Override
    public final Object zza() {
        zzei transportSender = (zzei) zza.zza();
        return new zzeg(transportSender, null);
    }

    public zzbf(zzazw transportSenderProvider) {
        this.zza = transportSenderProvider;
    }
}
