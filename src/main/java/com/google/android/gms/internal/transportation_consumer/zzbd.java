/*
 * Builds the consumer's object graph once: the constructor wires providers, each built from
 * providers assigned above it, and the four accessors read their objects from those providers.
 * Plain values such as the API key, SDK version, context and session id are wrapped by zzaao.zzb,
 * and factories by zzaam.zzb. The exceptions are the trip model factory, wrapped by zzaaq.zzb, and
 * zzk, which is left unwrapped.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.content.Context;

import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelManager;

import java.util.concurrent.ScheduledExecutorService;

final class zzbd implements zzaz {

    private final zzbd zza = this;
    private final zzazw zzb;
    private final zzazw zzc;
    private final zzazw zzd;
    private final zzazw zze;
    private final zzazw zzf;
    private final zzazw zzg;
    private final zzazw zzh;
    private final zzazw zzi;
    private final zzazw zzj;
    private final zzazw zzk;
    private final zzazw zzl;
    private final zzazw zzm;
    private final zzazw zzn;

    @Override
    public final zzf zza() {
        return (zzf) zzj.zza();
    }

    @Override
    public final zzej zzb() {
        return (zzej) this.zzi.zza();
    }

    @Override
    public final TripModelManager zzc() {
        return (TripModelManager) this.zzn.zza();
    }

    @Override
    public final ScheduledExecutorService zzd() {
        return (ScheduledExecutorService) this.zzd.zza();
    }

    public zzbd(String apiKey, String sdkVersion, Context context, String sessionId, zzbc marker) {
        // The statement order is a dependency order; moving a line above a provider it reads would
        // make it read a field not yet assigned.
        this.zzb = zzaao.zzb(sdkVersion);
        this.zzc = zzaao.zzb(apiKey);
        this.zzd = zzaam.zzb(zzbm.zza());
        this.zze = zzaao.zzb(context);
        this.zzf = zzaam.zzb(new zzbg(this.zze));
        this.zzg = zzaam.zzb(new zzbf(this.zzf));
        this.zzh = zzaao.zzb(sessionId);
        this.zzi = zzaam.zzb(new zzbh(this.zze, this.zzg, this.zzc, this.zzh));
        this.zzj = zzaam.zzb(new zzbk(this.zzb, this.zzc, this.zzd, this.zzi));
        // zzk stays unwrapped because zzbi casts its first provider straight to zzbo.
        this.zzk = new zzbo(this.zzj);
        this.zzl = zzaam.zzb(new zzbl(this.zzd));
        this.zzm = zzaaq.zzb(new zzbi(this.zzk, this.zzl, this.zzi));
        this.zzn = zzaam.zzb(new zzbj(this.zzm, this.zzi));
    }
}
