/*
 * Factory for the trip model factory object. It casts its first provider straight to zzbo and
 * calls zzbo.zza() directly, so passing any other zzazw type fails with ClassCastException. The
 * other two providers supply the task scheduler and the analytics logger.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzbi implements zzaan {
    private final zzazw zza;
    private final zzazw zzb;
    private final zzazw zzc;

    @Override
    public final Object zza() {
        zzacf tripCall = ((zzbo) zza).zza();
        zzk taskScheduler = (zzk) zzb.zza();
        zzej analyticsLogger = (zzej) zzc.zza();
        return new com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers.zzb(tripCall, taskScheduler, analyticsLogger);
    }

    public zzbi(zzazw tripCallProvider, zzazw taskSchedulerProvider, zzazw analyticsLoggerProvider) {
        this.zza = tripCallProvider;
        this.zzb = taskSchedulerProvider;
        this.zzc = analyticsLoggerProvider;
    }
}
