/*
 * Keeps one shared zzbn instance, created at class load, and returns it.
 */
package com.google.android.gms.internal.transportation_consumer;

final class zzbm {
    private static final zzbn zza;

    public static zzbn zza() {
        return zza;
    }

    static {
        zza = new zzbn();
    }
}
