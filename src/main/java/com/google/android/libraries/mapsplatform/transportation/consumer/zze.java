/*
 * When run, asks ProviderInstaller to update the security provider asynchronously. It hands the
 * context, token factory and options to a zzg listener, which continues setup once the install
 * succeeds or fails.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.content.Context;

import com.google.android.gms.security.ProviderInstaller;
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory;

public final class zze implements Runnable {
    public final Context zza;
    public final AuthTokenFactory zzb;
    public final ConsumerApiOptions zzc;

    public zze(Context context, AuthTokenFactory authTokenFactory, ConsumerApiOptions options) {
        this.zza = context;
        this.zzb = authTokenFactory;
        this.zzc = options;
    }

    @Override
    public final void run() {
        int i = ConsumerApi.zza;
        Context context = this.zza;
        ProviderInstaller.installIfNeededAsync(context, new zzg(context, zzb, zzc));
    }
}
