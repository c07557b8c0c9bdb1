/*
 * Factory that wraps the executor from its provider in a new zzo on each call.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.concurrent.ScheduledExecutorService;

public final class zzbl implements zzaan {
    private final zzazw zza;

    @Override
    public final Object zza() {
        ScheduledExecutorService scheduler = (ScheduledExecutorService) this.zza.zza();
        return new zzo(scheduler);
    }

    public zzbl(zzazw schedulerProvider) {
        this.zza = schedulerProvider;
    }
}
