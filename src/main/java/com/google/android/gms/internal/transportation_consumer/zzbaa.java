/*
 * Holds a shared zzazx instance, and its static initializer computes a sixty-second span in
 * milliseconds.
 */
package com.google.android.gms.internal.transportation_consumer;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class zzbaa extends zzbaw {

    @NotNull
    public static final zzazx zza;

    private static final long zzd;

    static
    {
        zza = new zzazx(null);
        // Sixty seconds in milliseconds: 60,000.
        zzd = TimeUnit.SECONDS.toMillis(60L);
        TimeUnit.MILLISECONDS.toNanos(zzd);
    }
}
