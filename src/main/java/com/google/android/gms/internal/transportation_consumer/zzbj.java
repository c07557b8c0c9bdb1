/*
 * Factory that takes the trip model factory object and the analytics logger from its providers and
 * builds a managers.zzw, which zzbd exposes as the TripModelManager. The third constructor
 * argument is always null.
 */
package com.google.android.gms.internal.transportation_consumer;

public final class zzbj implements zzaan {
    private final zzazw zza;
    private final zzazw zzb;

    @Override
    public final Object zza() {
        com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers.zzb tripModelFactory = (com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers.zzb) this.zza.zza();
        zzej analyticsLogger = (zzej) this.zzb.zza();
        return new com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers.zzw(tripModelFactory, analyticsLogger, null);
    }

    public zzbj(zzazw tripModelFactoryProvider, zzazw analyticsLoggerProvider) {
        this.zza = tripModelFactoryProvider;
        this.zzb = analyticsLoggerProvider;
    }
}
