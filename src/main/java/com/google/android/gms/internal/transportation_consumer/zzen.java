package com.google.android.gms.internal.transportation_consumer;

import com.google.android.gms.maps.model.LatLng;

/**
 * Converts values between the zz message types and Maps or time types.
 */
public final class zzen {
    /**
     * Returns null for null input; otherwise builds a LatLng from zza() as the first argument and
     * zzc() as the second.
     */
    public static LatLng zza(zzzv latLngProto) {
        if (latLngProto == null) {
            return null;
        }
        return new LatLng(latLngProto.zza(), latLngProto.zzc());
    }

    /**
     * Splits end minus start into seconds and nanoseconds: 2500 gives 2 and 500000000. Java
     * division truncates toward zero, so -1500 gives -1 and -500000000.
     */
    public static zzsq zzb(long startTime, long endTime) {
        long duration = endTime - startTime;
        zzsp durationBuilder = zzsq.zzc();
        durationBuilder.zzb(duration / 1000);
        durationBuilder.zza((int) (duration % 1000) * 1000000);
        return (zzsq) durationBuilder.zzh();
    }
}
