/*
 * Factory that asks its four providers for the SDK version, API key, scheduled executor and
 * analytics logger on each call, then builds a zzx from them in that order. zzbd exposes the
 * result through zza().
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.concurrent.ScheduledExecutorService;

public final class zzbk implements zzaan {
    private final zzazw zza;
    private final zzazw zzb;
    private final zzazw zzc;
    private final zzazw zzd;

    @Override
    public final Object zza() {
        String sdkVersion = (String) this.zza.zza();
        String apiKey = (String) this.zzb.zza();
        ScheduledExecutorService scheduler = (ScheduledExecutorService) this.zzc.zza();
        zzej analyticsLogger = (zzej) this.zzd.zza();
        return new zzx(sdkVersion, apiKey, scheduler, analyticsLogger);
    }

    public zzbk(zzazw sdkVersionProvider, zzazw apiKeyProvider, zzazw schedulerProvider, zzazw analyticsLoggerProvider) {
        this.zza = sdkVersionProvider;
        this.zzb = apiKeyProvider;
        this.zzc = schedulerProvider;
        this.zzd = analyticsLoggerProvider;
    }
}
