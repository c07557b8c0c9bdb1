/*
 * Factory that pulls the context, event dispatcher, API key and session id from four providers. It
 * builds a zzek, passing only the context's package name and not the context itself. The
 * constructor's argument order differs from the order of the providers.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.content.Context;

public final class zzbh implements zzaan {
    private final zzazw zza;
    private final zzazw zzb;
    private final zzazw zzc;
    private final zzazw zzd;

    @Override
    public final Object zza() {
        Context context = (Context) this.zza.zza();
        zzeg eventDispatcher = (zzeg) this.zzb.zza();
        String apiKey = (String) this.zzc.zza();
        String sessionId = (String) this.zzd.zza();
        return new zzek(eventDispatcher, apiKey, context.getPackageName(), sessionId, null);
    }

    public zzbh(zzazw contextProvider, zzazw eventDispatcherProvider, zzazw apiKeyProvider, zzazw sessionIdProvider) {
        this.zza = contextProvider;
        this.zzb = eventDispatcherProvider;
        this.zzc = apiKeyProvider;
        this.zzd = sessionIdProvider;
    }
}
