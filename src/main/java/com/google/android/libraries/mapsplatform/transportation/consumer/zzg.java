/*
 * Listener for the asynchronous security-provider install that zze starts. Success continues with
 * ConsumerApi.zza using the saved context, token factory and options. Failure fails the pending
 * result with the error code.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory;

final class zzg implements ProviderInstaller.ProviderInstallListener {
    final Context zza;
    final AuthTokenFactory zzb;
    final ConsumerApiOptions zzc;

    public zzg(Context context, AuthTokenFactory authTokenFactory, ConsumerApiOptions options) {
        this.zza = context;
        this.zzb = authTokenFactory;
        this.zzc = options;
    }

    public final void onProviderInstalled() {
        ConsumerApi.zza(zza, zzb, zzc);
    }

    public final void onProviderInstallFailed(int i, Intent intent) {
        synchronized (ConsumerApi.zzg()) {
            if (ConsumerApi.zzc(ConsumerApi.zzd()) != null) {
                // Looks up the ConsumerApi through zzd() under the lock zzf uses; nothing happens
                // when no result is pending.
                ConsumerApi.zzc(ConsumerApi.zzd()).setException(new Exception("Security provider install failed with code " + i));
            }
        }
    }
}
