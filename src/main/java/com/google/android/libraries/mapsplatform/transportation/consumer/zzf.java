/*
 * Keeps ConsumerApi's service reference in step with the bound ConsumerService. On connect it
 * stores the service, passes on any auth token factory, and completes the pending result with the
 * ConsumerApi. On disconnect it clears the service and fails that pending result.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.AndroidRuntimeException;

import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory;

final class zzf implements ServiceConnection {
    final ConsumerApi zza;

    public zzf(ConsumerApi consumerApi) {
        this.zza = consumerApi;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder must be a zzh, which carries the service; any other binder type makes this
        // cast throw.
        ConsumerService consumerService = ((zzh) iBinder).zza;
        ConsumerApi.zzi(zza, consumerService);

        ConsumerService service = ConsumerApi.zze(zza);
        AuthTokenFactory authTokenFactory = ConsumerApi.zzf(zza);
        // A null factory is skipped, so the service keeps whatever factory it already had.
        if (authTokenFactory != null) {
            service.zza.zzc(authTokenFactory);
        }

        // The pending result is checked and completed under the ConsumerApi.zzg() lock, the same
        // lock zzg takes.
        synchronized (ConsumerApi.zzg()) {
            if (ConsumerApi.zzc(zza) != null) {
                ConsumerApi.zzc(zza).setResult(zza);
            }
        }
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        ConsumerApi.zzi(zza, null);

        synchronized (ConsumerApi.zzg()) {
            if (ConsumerApi.zzc(zza) != null) {
                ConsumerApi.zzc(zza).setException(new AndroidRuntimeException("Service disconnected."));
                // After the pending result is failed it is cleared, so a later connect finds null
                // and skips setResult.
                ConsumerApi.zzh(zza, null);
            }
        }
    }
}
